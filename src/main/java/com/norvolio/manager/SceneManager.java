/*
 * Switches the engine between one splash, one menu and one game scene and records which one is
 * showing. createGameScene starts with the splash, then firstMenu loads all game resources, shows
 * a new menu and releases the splash. play and menu build a fresh scene on each call. Every switch
 * goes through setScene(BaseScene), which keeps currentScene and currentSceneType in step with the
 * engine.
 */
package com.norvolio.manager;

import com.norvolio.base.BaseScene;
import com.norvolio.scene.GameScene;
import com.norvolio.scene.IntroScene;
import com.norvolio.scene.MenuScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager
{

    //---------------------------------------------
    // SCENES
    //---------------------------------------------

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();

    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    private BaseScene currentScene;

    /**
     * Read once, when INSTANCE is built at class load, so ResourcesManager.prepareManager must run
     * before SceneManager is first used, or this stays null and every setScene fails.
     */
    private Engine engine = ResourcesManager.getInstance().engine;

    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME
    }

    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------

    public void createGameScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        // Loads the splash texture before the scene exists, since BaseScene's constructor calls
        // createScene straight away.
        ResourcesManager.getInstance().intro();
        splashScene = new IntroScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void setScene(BaseScene scene)
    {
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    /**
     * This only switches to a scene that has already been built. For a type whose scene was never
     * created or has been disposed, it passes null, and setScene then fails reading its type.
     */
    public void setScene(SceneType sceneType)
    {
        switch (sceneType)
        {

            case SCENE_SPLASH:
                setScene(splashScene);
                break;

            case SCENE_MENU:
                setScene(menuScene);
                break;

            case SCENE_GAME:
                setScene(gameScene);
                break;

            default:
                break;
        }
    }

    public void play(Engine mEngine)
    {
        gameScene = new GameScene();
        setScene(gameScene);
    }

    public void menu(Engine mEngine)
    {
        menuScene = new MenuScene();
        setScene(menuScene);
    }


    public void firstMenu(Engine mEngine)
    {
        ResourcesManager.getInstance().loadGameResources();
        menuScene = new MenuScene();
        setScene(menuScene);
        // Disposed only after the menu is set, so the engine never shows a scene whose texture has
        // been unloaded.
        disposeSplashScene();
    }

    private void disposeSplashScene()
    {
        ResourcesManager.getInstance().unloadIntro();
        splashScene.disposeScene();
        splashScene = null;
    }


    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType()
    {
        return currentSceneType;
    }

    public BaseScene getCurrentScene()
    {
        return currentScene;
    }
}
