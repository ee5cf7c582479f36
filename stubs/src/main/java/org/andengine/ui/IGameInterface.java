/* Stand-in for AndEngine's IGameInterface: the steps a game activity goes through to start. */
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Unlike AndEngine, this stub declares no onGameCreated, onPauseGame or onResumeGame.
 */
public interface IGameInterface
{
    EngineOptions onCreateEngineOptions();

    void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

    void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

    void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

    interface OnCreateResourcesCallback
    {
        void onCreateResourcesFinished();
    }

    interface OnCreateSceneCallback
    {
        void onCreateSceneFinished(Scene pScene);
    }

    interface OnPopulateSceneCallback
    {
        void onPopulateSceneFinished();
    }
}
