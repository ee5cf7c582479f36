/*
 * Shows one splash sprite as the SCENE_SPLASH scene and ignores the back key. On disposal the
 * sprite is detached and disposed before the scene itself.
 */
package com.norvolio.scene;

import com.norvolio.base.BaseScene;
import com.norvolio.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

public class IntroScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		// SPLASH
		splash = new Sprite(240, 400, res.splash, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
		// The splash only waits for the menu, so back does nothing here.
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The sprite goes first, while the scene still holds it.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void onResume() {}
	@Override
	public void onPause() {}
	@Override
	public void onStop() {}
}
