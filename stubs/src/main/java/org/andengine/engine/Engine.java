/*
 * Stand-in for AndEngine's Engine: it holds the scene and ticks it on the main looper about every
 * 16 ms with the seconds that passed, and turns the game view's touches into the camera's
 * coordinates (y up). Nothing is rendered.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener
{
    private static final long FRAME_MILLIS = 16;

    private final EngineOptions mEngineOptions;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTick;

    private final Runnable mTick = new Runnable()
    {
        @Override
        public void run()
        {
            final long now = SystemClock.uptimeMillis();
            // Ticks are posted on the main looper and spaced 16 ms apart, so scene updates share
            // the UI thread, whereas AndEngine's Engine runs updates on its own update thread.
            mHandler.postDelayed(this, FRAME_MILLIS);
            onUpdate((now - mLastTick) / 1000f);
            mLastTick = now;
        }
    };

    public Engine(final EngineOptions pEngineOptions)
    {
        mEngineOptions = pEngineOptions;
    }

    public void start()
    {
        if (!mRunning)
        {
            mRunning = true;
            mLastTick = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, FRAME_MILLIS);
        }
    }

    public void stop()
    {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void onUpdate(final float pSecondsElapsed)
    {
        for (int i = mUpdateHandlers.size() - 1; i >= 0; i--)
        {
            if (i < mUpdateHandlers.size())
            {
                mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
            }
        }
        if (mScene != null)
        {
            mScene.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent)
    {
        if (mScene == null)
        {
            return false;
        }
        final Camera camera = getCamera();
        final float x = pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
        final float y = camera.getHeight() - pMotionEvent.getY() * camera.getHeight() / pView.getHeight();
        return mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
    }

    public Camera getCamera() { return mEngineOptions.getCamera(); }
    public Scene getScene() { return mScene; }
    public void setScene(final Scene pScene) { mScene = pScene; }
    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    public SoundManager getSoundManager() { return mSoundManager; }
}
