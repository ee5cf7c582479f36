/*
 * Stand-in for AndEngine's BaseGameActivity: runs the engine's start order (engine options,
 * engine, game view, resources, scene, populate) and ticks the engine while the activity is
 * resumed. The game view is a plain View that hands its touches to the engine.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface
{
    protected Engine mEngine;
    protected View mRenderSurfaceView;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState)
    {
        super.onCreate(pSavedInstanceState);
        mEngine = onCreateEngine(onCreateEngineOptions());
        onSetContentView();
        // The start steps run straight from onCreate here, while AndEngine starts them once its GL
        // surface is created.
        onCreateResources(new OnCreateResourcesCallback()
        {
            @Override
            public void onCreateResourcesFinished()
            {
                onCreateScene(new OnCreateSceneCallback()
                {
                    @Override
                    public void onCreateSceneFinished(final Scene pScene)
                    {
                        mEngine.setScene(pScene);
                        onPopulateScene(pScene, new OnPopulateSceneCallback()
                        {
                            // This does nothing here, while AndEngine marks the game created at
                            // this step and calls onGameCreated.
                            @Override
                            public void onPopulateSceneFinished()
                            {
                            }
                        });
                    }
                });
            }
        });
    }

    public Engine onCreateEngine(final EngineOptions pEngineOptions)
    {
        return new Engine(pEngineOptions);
    }

    protected void onSetContentView()
    {
        mRenderSurfaceView = new View(this);
        mRenderSurfaceView.setOnTouchListener(mEngine);
        setContentView(mRenderSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The engine starts on each resume here, while AndEngine starts it only once the game has
        // been created.
        mEngine.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mEngine.stop();
    }

    public Engine getEngine() { return mEngine; }
    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
    public FontManager getFontManager() { return mEngine.getFontManager(); }
    public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
