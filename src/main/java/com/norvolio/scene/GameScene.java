/*
 * Runs a timed word game in which the player taps four letter blocks in order to spell a
 * four-letter word from the wordHub array, then shows an animated score screen with share, retry,
 * home and continue-by-video buttons. createScene builds both layers: gameHUD holds the timer bar,
 * score and blocks, and scoreHUD waits off-screen until a round ends. Each frame onManagedUpdate
 * shrinks the timer bar, and a correct word adds time back. When the bar empties, endGame saves
 * progress through Database, slides the game layer away and calls inScore. From the score screen,
 * retry restarts or continues, and goHome returns to the menu. Most transitions are chained
 * TimerHandlers that unregister themselves after running once.
 */
package com.norvolio.scene;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;

import com.norvolio.base.BaseScene;
import com.norvolio.manager.Database;
import com.norvolio.manager.SceneManager;
import com.norvolio.word.ar.GameActivity;
import com.norvolio.word.ar.R;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.FileUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class GameScene extends BaseScene{
	//objects
	private int isConti,blockLayout, RED;
	private Sprite bg, bTouch1, bTouch2, bTouch3, bTouch4, gameHUD, bar, timer, REDtimer;
	private AnimatedSprite block1, block2, block3, block4;
	private Text score,timesUp, letter1, letter2, letter3, letter4, barText, rawBarText, watch;
	private Sprite blocksHUD, reset, timerBG, exit, transit;
	/**
	 * isSure is 1 for up to a second after a first exit request, so a second request inside that
	 * window leaves the scene; mistakes counts wrong four-letter entries in the current run.
	 */
	private int isSure, mistakes;
	private Text exitTEXT, scoreText;
	private String theWord;
	/**
	 * Holds every accepted word; it is both the pool that getWord draws from and the dictionary
	 * that isItRight checks against.
	 */
	private String[] words;
	//scorescreen
	private Sprite scoreHUD, burst, line, square, notifyHolder,notify, ribbon, share, retry, home;
	private Sprite notifyShadow,vidBTN;
	/**
	 * newLevel becomes 1 when checkLevel awards a level and tells inScore to show the notice;
	 * isDead is 1 while a round is running and 0 once it has ended.
	 */
	private int newLevel, isDead;
	/**
	 * Part of the score already added to Database words at an earlier end of this run, so that a
	 * continued run does not count it twice.
	 */
	private int savedScore;
	private Text youCould, yourScore, bigScore, bestScore, newNotify, level;
	//timers
	public static CountDownTimer rewarded;

	@Override
	public void createScene() {
		//screenshot.
		final ScreenCapture screenCapture = new ScreenCapture();
				
		//REWARD AD
		Database.setHow(false);
		// The CountDownTimer is created on the UI thread because Android timers deliver their
		// callbacks through the Looper of the thread that created them.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Static so that code outside the scene can start it; after 10 ms it finishes and
				// resumes the run.
				rewarded = new CountDownTimer(10,10){
					public void onTick(long millisUntilFinished) {
					}
					// retry("on") keeps the current score. isConti is cleared afterwards so the
					// next score screen hides the video button, which allows only one continue per
					// run by this path.
					public void onFinish() {
						retry("on");
						isConti =  0;	
					}
				};
			}
		});
		
		//vars
		isConti = 1;
		blockLayout = 0;
		RED = 0;
		isSure = 0;
		mistakes = 0;
		newLevel = 0;
		// 1 means a round is live: the timer can end it, and isItRight accepts entries.
		isDead = 1;
		theWord = "none";
		// The words must be at least four characters long, because getWord reads letters[0]
		// through letters[3].
		words = activity.getResources().getStringArray(R.array.wordHub);
				
		//bg
		bg = new Sprite(240f, 400f, res.bg, vbom);
		attachChild(bg);
		
		//GAME
				gameHUD = new Sprite(240f, 400f, res.timer, vbom);
				attachChild(gameHUD);
				gameHUD.setSize(480f, 800f);
				// With color 0 the full-screen sprite shows nothing itself and serves only as a
				// container, so endGame and retry can move the whole game layer as one.
				gameHUD.setColor(0);
				
					timerBG = new Sprite(240f, 792f,res.timer, vbom);
					gameHUD.attachChild(timerBG);
					timerBG.setColor(Color.rgb(224,228,231));
					
					timer = new Sprite(0f, 792f,res.timer, vbom);
					gameHUD.attachChild(timer);
					timer.setColor(Color.rgb(195,197,199));
					// Anchored at its left edge at x 0, so shrinking the width in onManagedUpdate
					// empties the bar toward the left; a width of 480 fills the screen.
					timer.setAnchorCenter(0f,.5f);
					
					REDtimer = new Sprite(0f, 792f,res.timer, vbom);
					gameHUD.attachChild(REDtimer);
					REDtimer.setColor(Color.rgb(255,57,57));
					REDtimer.setAnchorCenter(0f,.5f);
					// The alpha blend lets the blink modifiers fade the red overlay; it starts
					// invisible at alpha 0.
					REDtimer.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
					REDtimer.setAlpha(0f);
					
					exit = new Sprite(435f-6f, 740f, res.exit, vbom){
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
					 		// Pressing drops the button by 5 px as visual feedback; release
					 		// restores it and acts.
					 		if(pSceneTouchEvent.isActionDown()){
					 			setY(740f-5f);
					 			mediaPLAYER("click");
					 		}
					 		if(pSceneTouchEvent.isActionUp()){
					 			setY(740f);
							    // isHeSure is called before isSure is set, so the first tap sees 0
							    // and only shows the hint, and a second tap within one second sees
							    // 1 and leaves.
							    isHeSure();
							    isSure = 1;
							}
					 		if(pSceneTouchEvent.isActionMove()){
					 			setY(740f);
							}
							return true;
						};
					};
					gameHUD.attachChild(exit);
					registerTouchArea(exit);
				
						exitTEXT = new Text(15f+6f,-18f, res.size18, texter(activity.getString(R.string.exit),0), new TextOptions(HorizontalAlign.CENTER), vbom);
						exit.attachChild(exitTEXT);
						exitTEXT.setColor(Color.rgb(107,107,107));
						// Hidden at scale 0; isHeSure pops it to 0.6 as the "tap again" hint, and
						// the loop below makes it pulse whenever it is visible.
						exitTEXT.setScale(0f);
						exitTEXT.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
						SequenceEntityModifier blink = new SequenceEntityModifier(
								new AlphaModifier(0.4f, 1f, 0.5f), new AlphaModifier(0.4f, 0.5f, 1f));
								exitTEXT.registerEntityModifier(new LoopEntityModifier(blink));
					
					scoreText = new Text(240f,701f, res.size22, texter(activity.getString(R.string.score),0), vbom);
					gameHUD.attachChild(scoreText);
					scoreText.setColor(Color.rgb(107,107,107));
					
					// The seven-character placeholder sizes the Text's character buffer, so scores
					// up to seven digits fit; the visible text then starts at "0".
					score = new Text(240f,626f, res.size90, "0000000", new TextOptions(HorizontalAlign.CENTER), vbom);
					gameHUD.attachChild(score);
					score.setColor(Color.rgb(107,107,107));
					score.setText("0");
					
					bar = new Sprite(240f,491f, res.bar, vbom);
					gameHUD.attachChild(bar);
					// The twelve-character placeholder reserves buffer room for the formatted word
					// before the bar is emptied.
					barText = new Text(240f,495f, res.size50, "hhhhhhhhhhhh", vbom);
					gameHUD.attachChild(barText);
					barText.setText("");
					
					reset = new Sprite(435f-6f,354f, res.reset, vbom){
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
					 		if(pSceneTouchEvent.isActionDown()){
					 			setY(354f-5f);
					 			mediaPLAYER("click");
					 		}
					 		if(pSceneTouchEvent.isActionUp()){
					 			setY(354f);
								reseter();
							}
					 		// Sliding keeps the button pressed; the scene touch listener puts it
					 		// back at rest when the finger moves anywhere.
					 		if(pSceneTouchEvent.isActionMove()){
					 			setY(354f-5f);
							}
					 		 
							return true;
						};
					};
					gameHUD.attachChild(reset);
					registerTouchArea(reset);
					
					blocksHUD = new Sprite(240f,244f, res.bg, vbom);
					gameHUD.attachChild(blocksHUD);
					blocksHUD.setColor(0);
					// The shifted anchor moves the pivot that endGame's shrink collapses toward.
					blocksHUD.setAnchorCenter(0.5f,.305f);
					
						block1 = new AnimatedSprite(240f,316f, res.block, vbom);
						blocksHUD.attachChild(block1);
						registerTouchArea(block1);
						// These start positions are the same four slots that flipper uses for
						// layout 0.
						block1.setScale(1.20f);
						
						block2 = new AnimatedSprite(240f+66f,244f, res.block, vbom);
						blocksHUD.attachChild(block2);
						registerTouchArea(block2);
						block2.setScale(1.20f);
						
						block3 = new AnimatedSprite(240f,244f-70f, res.block, vbom); 
						blocksHUD.attachChild(block3);
						registerTouchArea(block3);
						block3.setScale(1.20f);
						
						block4 = new AnimatedSprite(240f-66f,244f, res.block, vbom);
						blocksHUD.attachChild(block4);
						registerTouchArea(block4);
						block4.setScale(1.20f);
						
							// The two-space placeholders reserve buffer room for the single
							// letters set later by getWord.
							letter1 = new Text(41f,58f, res.size34, "  ", vbom);
							block1.attachChild(letter1);
							letter2 = new Text(41f,58f, res.size34, "  ", vbom);
							block2.attachChild(letter2);
							letter3 = new Text(41f,58f, res.size34, "  ", vbom);
							block3.attachChild(letter3);
							letter4 = new Text(41f,58f, res.size34, "  ", vbom);
							block4.attachChild(letter4);
							
							// The transparent 60x60 square, rotated 45 degrees, forms a diamond
							// that is the actual hit area for the block under it.
							bTouch1 = new Sprite(43f, 49f, res.timer, vbom){
								public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
							 		if(pSceneTouchEvent.isActionDown()){
							 			letter1.setColor(Color.rgb(210,210,210));
							 			letter1.setY(48f);
							 			letter1.setScale(0.85f);
							 			// addLetters runs before the tile index is set to 1. It
							 			// ignores blocks whose tile is not 0, so the first tap
							 			// counts and repeat taps on the same block are dropped
							 			// until reseter clears the tiles.
							 			addLetters(letter1.getText().toString(), block1);
							 			block1.setCurrentTileIndex(1);
							 		}
									return true;
								};
							};
							block1.attachChild(bTouch1);
							bTouch1.setColor(0);
							bTouch1.setSize(60f,60f);
							bTouch1.setRotation(45f);
							registerTouchArea(bTouch1);
							
							bTouch2 = new Sprite(43f, 49f, res.timer, vbom){
								public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
							 		if(pSceneTouchEvent.isActionDown()){
							 			letter2.setColor(Color.rgb(210,210,210));
							 			letter2.setY(48f);
							 			letter2.setScale(0.85f);
							 			addLetters(letter2.getText().toString(), block2);
							 			block2.setCurrentTileIndex(1);
							 		}
									return true;
								};
							};
							block2.attachChild(bTouch2);
							bTouch2.setColor(0);
							bTouch2.setSize(60f,60f);
							bTouch2.setRotation(45f);
							registerTouchArea(bTouch2);
							
							bTouch3 = new Sprite(43f, 49f, res.timer, vbom){
								public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
							 		if(pSceneTouchEvent.isActionDown()){
							 			letter3.setColor(Color.rgb(210,210,210));
							 			letter3.setY(48f);
							 			letter3.setScale(0.85f);
							 			addLetters(letter3.getText().toString(), block3);
							 			block3.setCurrentTileIndex(1);
							 		}
									return true;
								};
							};
							block3.attachChild(bTouch3);
							bTouch3.setColor(0);
							bTouch3.setSize(60f,60f);
							bTouch3.setRotation(45f);
							registerTouchArea(bTouch3);
							
							bTouch4 = new Sprite(43f, 49f, res.timer, vbom){
								public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
							 		if(pSceneTouchEvent.isActionDown()){
							 			letter4.setColor(Color.rgb(210,210,210));
							 			letter4.setY(48f);
							 			letter4.setScale(0.85f);
							 			addLetters(letter4.getText().toString(), block4);
							 			block4.setCurrentTileIndex(1);
							 		}
									return true;
								};
							};
							block4.attachChild(bTouch4);
							bTouch4.setColor(0);
							bTouch4.setSize(60f,60f);
							bTouch4.setRotation(45f);
							registerTouchArea(bTouch4);
							
					timesUp = new Text(240f,240f+4f, res.size34, texter(activity.getString(R.string.timesUp),0), vbom);
					gameHUD.attachChild(timesUp);
					timesUp.setColor(Color.rgb(107,107,107));
					timesUp.setScale(0f);
					
					// Never attached to the scene; it only stores the raw tapped letters that
					// isItRight compares, while barText shows the formatted version.
					rawBarText = new Text(100f,150f, res.size34, "llllllllllll", vbom);
					rawBarText.setText("");

		//SCOREscreen
		scoreHUD = new Sprite(240f-640f,400f, res.timer, vbom);
		// Starts 640 px left of its home (x -400), off-screen; inScore moves it to 240,400.
		attachChild(scoreHUD);
		scoreHUD.setSize(480f, 800f);
		scoreHUD.setColor(0);
		
				burst = new Sprite(240f,497f, res.burst, vbom);
				scoreHUD.attachChild(burst);
				burst.setScale(0f);
				// The rotation loops from creation on, but the burst stays invisible at scale 0
				// until inScore scales it up.
				burst.registerEntityModifier(new LoopEntityModifier(new RotationModifier(13f, 0, 360)));
		
				youCould = new Text(240f,772.5f-24.5f, res.size18, texter(activity.getString(R.string.youCould) + " lllllll",0), vbom);
				scoreHUD.attachChild(youCould); 
				youCould.setColor(Color.rgb(107,107,107));
				// Parked above the screen at y 820; inScore slides it down to 748 and retry parks
				// it again.
				youCould.setY(820f);
		
				line = new Sprite(240f,711f, res.timer, vbom);
				scoreHUD.attachChild(line);
				line.setSize(360f+36f, 2f);
				line.setColor(Color.rgb(220,224,227));
				// Scaled to zero on x only, so inScore can grow it sideways into a divider line.
				line.setScale(0f, 1f);
				
				// Held off-screen to the left; inScore slides it in only when a level was gained.
				notifyHolder = new Sprite(-388f,637f, res.timer, vbom);
				scoreHUD.attachChild(notifyHolder);
				notifyHolder.setSize(1f, 1f);
				
					notifyShadow = new Sprite(1f, -18f, res.shadow, vbom);
					notifyHolder.attachChild(notifyShadow);
			
					notify = new Sprite(1f, 1f, res.notify, vbom);
					notifyHolder.attachChild(notify);
					notify.registerEntityModifier(new LoopEntityModifier(new RotationModifier(10f, 0, 360)));
					
					newNotify = new Text(1f, 12f, res.size18, texter(activity.getString(R.string.newLevel),0), vbom);
					notifyHolder.attachChild(newNotify);
					newNotify.setRotation(-15f);
					
					// The long placeholder sizes the buffer for the level number plus the
					// localized word; the text is emptied until inScore fills it.
					level = new Text(1f, -10f, res.size18, String.valueOf(Database.getLevel()) + "lllllllll" + texter(activity.getString(R.string.level),0), vbom);
					notifyHolder.attachChild(level);
					level.setRotation(-15f);
					level.setScale(0.55f);
					level.setText("");
				
				square = new Sprite(240f,497f, res.square, vbom);
				scoreHUD.attachChild(square);
				square.setScale(0f);
		
				// Built with the longer "new score" string plus padding so that either label fits,
				// then set to the shorter "your score" label.
				yourScore= new Text(240f,560f, res.size30, texter(activity.getString(R.string.newScore)+ "lllllll",0), vbom);
				scoreHUD.attachChild(yourScore);
				yourScore.setText(texter(activity.getString(R.string.yourScore),0));
				yourScore.setColor(Color.rgb(218,95,133));
				yourScore.setScale(0f);
		
				bigScore = new Text(240f,497f-18f, res.size90, "00000000", vbom);
				scoreHUD.attachChild(bigScore);
				// The eight-digit placeholder reserves room; inScore copies the real score in.
				bigScore.setText("5");
				bigScore.setColor(Color.rgb(255,131,169));
				bigScore.setScale(0f);
				
				ribbon = new Sprite(240f, 367f, res.ribbon, vbom);
				scoreHUD.attachChild(ribbon);
				ribbon.setScale(0f);
				
					// Gets its real value in save, which runs before the score screen appears.
					bestScore = new Text(144f, 63f, res.size22, "50 " + texter(activity.getString(R.string.bestScore),0) , vbom);
					ribbon.attachChild(bestScore);
			
				// Starts below the screen at y -100 and is not a touch area until inScore
				// registers it and bounces it up to y 164.
				share = new Sprite(116f, -100f, res.share, vbom){
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				 		if(pSceneTouchEvent.isActionDown()){
				 			setY(164f-5f);
				 			mediaPLAYER("click");
				 		}
				 		if(pSceneTouchEvent.isActionMove()){
				 			setY(164f-5f);
						}
				 		if(pSceneTouchEvent.isActionUp()){
				 			setY(164f);
							share(screenCapture);
						}
						return true;
					};
				};
				scoreHUD.attachChild(share);
				
				// Touch handling matches share and home: down and move press it 5 px, and up
				// restores it and acts.
				retry = new Sprite(240f, -100f, res.play, vbom){
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				 		if(pSceneTouchEvent.isActionDown()){
				 			setY(164f-5f);
				 			mediaPLAYER("click");
				 		}
				 		if(pSceneTouchEvent.isActionMove()){
				 			setY(164f-5f);
						}
				 		if(pSceneTouchEvent.isActionUp()){
				 			setY(164f);
							retry("off");
						}
						return true;
					};
				};
				scoreHUD.attachChild(retry);
				
				home = new Sprite(364f, -100f, res.home, vbom){
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				 		if(pSceneTouchEvent.isActionDown()){
				 			setY(164f-5f);
				 			mediaPLAYER("click");
				 		}
				 		if(pSceneTouchEvent.isActionMove()){
				 			setY(164f-5f);
						}
				 		if(pSceneTouchEvent.isActionUp()){
				 			setY(164f);
							goHome();
						}
						return true;
					};
				};
				scoreHUD.attachChild(home);
				
				// Registered now but kept at scale 0; inScore grows it only when a continue is
				// still available and an ad is ready.
				vidBTN = new Sprite(240f, 250f, res.btn, vbom){
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
						if(pSceneTouchEvent.isActionDown()){
							setY(250-5f);
							mediaPLAYER("click");
						}
						if(pSceneTouchEvent.isActionUp()){
							setY(250f);
							adhub();
						}
						if(pSceneTouchEvent.isActionMove()){
							setY(250-5f);
						}
				 		
						return true;
					};
				};
				scoreHUD.attachChild(vidBTN);
				registerTouchArea(vidBTN);
				vidBTN.setScale(0f);
				watch = new Text(154f/2f,69f/2f, res.size18, texter(activity.getString(R.string.watchToCo),0), new TextOptions(HorizontalAlign.CENTER), vbom);
				vidBTN.attachChild(watch);
				watch.setScale(0.5f);
				
				//GO!
				getWord();
				
		//TOP
					transit = new Sprite(240f, 400f, res.bg, vbom);
					// Attached after every other layer so it is drawn on top as a full-screen
					// cover for fades.
					attachChild(transit);
				transit.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
				// Fades the cover out in 0.1 s to reveal the scene; goHome fades it back in before
				// leaving.
				transit.registerEntityModifier(new AlphaModifier(0.1f, 1f, 0f));
					
		//Mytouch
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			// On any finger movement, puts every button back at its rest height, so sliding off a
			// pressed button does not leave it stuck down.
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) { 
				if(pSceneTouchEvent.isActionMove()){
					exit.setY(740f);
					reset.setY(354f);
					// The score-screen buttons are reset only when they are up, at their rest
					// (164) or pressed (159) height, not while hidden at -100 or still bouncing
					// into place.
					if(retry.getY() >= 159f){
						share.setY(164f);
						retry.setY(164f);
						home.setY(164f);
						vidBTN.setY(250f);
						}
			    	}
			    // Returning false leaves the event unconsumed.
			    return false; 
				}
			});
		
		
		// ScreenCapture takes its picture while it is drawn, so it must be attached to the scene
		// for share to work.
		attachChild(screenCapture);
	

}

	@Override
	public void onBackKeyPressed() {
		// During play the back key asks for the same double confirmation as the exit button; on
		// the score screen it leaves at once.
		if(isDead == 1){
			isHeSure();
			isSure =1;
		}else{
			goHome();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}
	
	/**
	 * Restores all four blocks to untapped (tile 0, white, full size, resting height) and empties
	 * both the shown and the raw entry, ready for the next word.
	 */
	private void reseter(){
		block1.setCurrentTileIndex(0);
		block2.setCurrentTileIndex(0);
		block3.setCurrentTileIndex(0);
		block4.setCurrentTileIndex(0);
		
		letter1.setColor(Color.rgb(255,255,255));
		letter1.setY(58f);
		letter1.setScale(1f);
		
		letter2.setColor(Color.rgb(255,255,255));
		letter2.setY(58f);
		letter2.setScale(1f);
		
		letter3.setColor(Color.rgb(255,255,255));
		letter3.setY(58f);
		letter3.setScale(1f);
		
		letter4.setColor(Color.rgb(255,255,255));
		letter4.setY(58f);
		letter4.setScale(1f);

		barText.setText("");
		rawBarText.setText("");
	}
	/**
	 * Picks a random word, puts its first four characters on blocks 1 to 4 in order, then
	 * rearranges the blocks with flipper so the on-screen order differs from the spelling.
	 */
	private void getWord(){
		Random r = new Random();
		theWord = words[r.nextInt(words.length)];
		// letters[0] to letters[3] must exist, which requires a word of at least four characters.
		String[] letters = theWord.split("");
		
		letter1.setText(letters[0]);
		letter2.setText(letters[1]);
		letter3.setText(letters[2]);
		letter4.setText(letters[3]);
		flipper();
		// blockLayout cycles 0, 1, 2, 3, 0. It advances after flipper(), so the first word always uses
		// layout 0.
		if(blockLayout == 3){
			blockLayout = 0;
		}else{
			blockLayout++;
		}
	}
	/**
	 * Appends a tapped block's letter to the raw entry and refreshes the formatted bar, then
	 * checks the entry. For example, tapping blocks holding "c" and then "a" makes rawBarText
	 * "ca".
	 */
	private void addLetters(final String letter, final AnimatedSprite block) {
		if(block.getCurrentTileIndex()== 0){
		mediaPLAYER("type");
		final String curRawBar = rawBarText.getText().toString();
		rawBarText.setText(curRawBar + letter);
		final String newWord = rawBarText.getText().toString();
		barText.setText(texter(newWord, 1));
		// The near-zero TimerHandler defers isItRight to the next engine update instead of running
		// it inside touch handling, and the handler unregisters itself after one run.
		registerUpdateHandler(new TimerHandler(0.00001f, new ITimerCallback(){
		    public void onTimePassed(final TimerHandler pTimerHandler){
		    	isItRight();
		    	unregisterUpdateHandler(pTimerHandler);
		    }
		}));
		}
	}
	/**
	 * Judges the entry only when it has exactly four characters, so shorter entries simply wait
	 * for more taps.
	 */
	private void isItRight(){
		final String cur = rawBarText.getText().toString();
		// Any word in the list is accepted, not only theWord, so another valid word spelled from
		// the same four letters also scores.
		boolean isThere = Arrays.asList(words).contains(cur);
		// isDead == 1 blocks scoring after time has run out.
		if(isThere && cur.length() == 4 && isDead == 1){
			score();
			registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback(){
			    public void onTimePassed(final TimerHandler pTimerHandler){
			    	reseter();
			    	getWord();
			    	unregisterUpdateHandler(pTimerHandler);
			    }
			}));
		}
		if(!isThere && cur.length() == 4 && isDead == 1){
			barText.clearEntityModifiers();
			// Shakes the bar sideways between x 230 and 250 three times over 0.3 s; clearing first
			// stops a previous shake from stacking.
			barText.registerEntityModifier(new SequenceEntityModifier(
					new MoveXModifier(.10f, 230f, 250f),
					new MoveXModifier(.10f, 250f, 230f),
					new MoveXModifier(.10f, 230f, 250f)
					));
			mediaPLAYER("wrong");
			// The 0.3 s delay matches the shake, so the wrong word stays visible until the shake
			// ends. Every block is tapped by then, so no letters can be added meanwhile.
			registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback(){
			    public void onTimePassed(final TimerHandler pTimerHandler){
			    	reseter();
			    	mistakes = mistakes + 1;
			    	unregisterUpdateHandler(pTimerHandler);
			    }
			}));
		}
	}
	/**
	 * Adds one point, pulses the score text, and refills the timer bar by 100 px up to the 480 px
	 * maximum.
	 */
	private void score(){
		mediaPLAYER("score");
		// The score text always holds a plain integer, so it serves as the running total.
		int cur = Integer.parseInt(score.getText().toString());
		score.setText(String.valueOf(cur + 1));
		score.clearEntityModifiers();
		score.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(.10f, 1f, 1.2f),
				new ScaleModifier(.10f, 1.2f, 1f)));
		final float curTime = timer.getWidth();
		// At or below 380 a full 100 px fits; for example 300 becomes 400, and 380 becomes 480.
		if(curTime == 480f-100f || curTime < 480f-100f){
		timer.setWidth(curTime + 100f);
		}
		// Above 380 the bar is capped; for example 420 becomes 480, not 520.
		if(curTime > 480f-100f){
			timer.setWidth(480f);
		}
	}
	/**
	 * blockLayout picks one of four layouts. All layouts use the same four slots: top (y 316), right (x
	 * +66), bottom (y -70) and left (x -66). Only which block sits in which slot changes, so the
	 * letter order on screen varies between words.
	 */
	private void flipper(){
		if(blockLayout == 0){
			block1.setPosition(240f,316f);
			block2.setPosition(240f+66f,244f);
			block3.setPosition(240f,244f-70f);
			block4.setPosition(240f-66f,244f);
		}
		// Layout 1 puts block2 on top, block4 on the right, block3 at the bottom and block1 on the
		// left.
		if(blockLayout == 1){
			block2.setPosition(240f,316f);
			block4.setPosition(240f+66f,244f);
			block3.setPosition(240f,244f-70f);
			block1.setPosition(240f-66f,244f);
		}
		if(blockLayout == 2){
			block4.setPosition(240f,316f);
			block2.setPosition(240f+66f,244f);
			block1.setPosition(240f,244f-70f);
			block3.setPosition(240f-66f,244f);
		}
		if(blockLayout == 3){
			block1.setPosition(240f,316f);
			block3.setPosition(240f+66f,244f);
			block2.setPosition(240f,244f-70f);
			block4.setPosition(240f-66f,244f);
		}
	}
	/**
	 * Runs every frame. The bar drains 0.4 px per frame, not per second, so at 60 frames per
	 * second a full 480 px bar empties in about 1200 frames, or 20 s.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		//drain the timer bar
		if(timer.getWidth() > 1f){
		final float cur = timer.getWidth();
		// Draining stops once the width is no longer above 1, so the bar never goes negative.
		timer.setWidth(cur - 0.4f);
		}
		// A width at or below 1 while the round is live calls endGame, which sets isDead to 0 so
		// the below-1 case does not call it again on later frames.
		if(timer.getWidth() == 1f || timer.getWidth() < 1f && isDead == 1){
			endGame();
		}
		
		// At 120 px or less the red overlay starts blinking every 0.4 s; the RED flag keeps the
		// loop from being registered again on later frames.
		if(timer.getWidth() <= 120f && RED == 0){
			RED = 1;
			SequenceEntityModifier blink = new SequenceEntityModifier(
					new AlphaModifier(0.2f, 0f, 1f), new AlphaModifier(0.2f, 1f, 0f));
			REDtimer.registerEntityModifier(new LoopEntityModifier(blink));
		}
		// Refilling above 120 px, after a correct word or a restart, stops the blink and hides the
		// overlay.
		if(timer.getWidth() > 120f){
			RED = 0;
			REDtimer.clearEntityModifiers();
			REDtimer.setAlpha(0);
		}
		// Keeps the red overlay exactly as wide as the grey bar so it covers only the remaining
		// time.
		REDtimer.setWidth(timer.getWidth());
	}
	/**
	 * Ends the round: marks it over, saves progress, locks the blocks, shows the "time's up" text,
	 * and then plays the exit animation before the score screen.
	 */
	private void endGame(){
		isDead = 0;
		save();

		// Removing the block hit areas stops taps during the end animation; retry registers them
		// again.
		unregisterTouchArea(bTouch1);
		unregisterTouchArea(bTouch2);
		unregisterTouchArea(bTouch3);
		unregisterTouchArea(bTouch4);
		
		blocksHUD.registerEntityModifier(new ScaleModifier(0.2f, 1f, 0f));
		timesUp.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
		
		mediaPLAYER("wrong");
		registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback(){
		    public void onTimePassed(final TimerHandler pTimerHandler){
		    	// Dips the game layer 20 px, then throws it up to y 1200, off the top of the
		    	// screen.
		    	gameHUD.registerEntityModifier(
		    			new SequenceEntityModifier(
		    				new MoveYModifier(0.25f, 400f, 380f),
		    				new MoveYModifier(0.20f, 380f, 1200f)));
		    	// The 0.45 s delay equals the 0.25 s + 0.20 s slide, so the score screen appears
		    	// as the game layer leaves.
		    	registerUpdateHandler(new TimerHandler(0.45f, new ITimerCallback(){
		    	    public void onTimePassed(final TimerHandler pTimerHandler){
		    	    	showInAd();
		    	    	inScore();
		    	    	unregisterUpdateHandler(pTimerHandler);
		    	    }
		    	}));
		    	unregisterUpdateHandler(pTimerHandler);
		    }
		}));
	}
	/**
	 * Fills and shows the score screen. Elements appear in a staggered order through zero-scale
	 * hold phases: bigScore after 0.2 s, yourScore after 0.3 s, ribbon after 0.4 s.
	 */
	private void inScore(){
		bigScore.setText(score.getText().toString());
		// Shows the word that was on the blocks when time ran out.
		final String yCould = activity.getString(R.string.youCould) + " " + ")" + theWord + "(";
		youCould.setText(texter(yCould, 1));
		// Brings the screen in from its off-screen park (x -400 at first, y -500 after a retry).
		scoreHUD.setPosition(240f,400f);
		burst.registerEntityModifier(new ScaleModifier(0.3f, 0.5f, 1f));
		line.registerEntityModifier(new ScaleModifier(0.4f, 0f, 1f, 1f, 1f));
		youCould.registerEntityModifier(new MoveYModifier(0.5f, 820f, 772.5f-24.5f));
		square.registerEntityModifier(new ScaleModifier(0.7f, 0f, 1f, EaseBounceOut.getInstance()));
		yourScore.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.3f,0f,0f),
						new ScaleModifier(0.4f, 0f, 1f, EaseBounceOut.getInstance())));
		bigScore.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.2f,0f,0f),
						new ScaleModifier(0.4f, 0f, 1f, EaseBounceOut.getInstance())));
		ribbon.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.4f,0f,0f),
						new ScaleModifier(0.5f, 0f, 1f, EaseBackOut.getInstance())));
		//notification
		registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback(){
		    // Buttons become touchable only 0.3 s after the screen appears, and they then bounce
		    // in from below on slightly different timings.
		    public void onTimePassed(final TimerHandler pTimerHandler){
		    	// newLevel was set by checkLevel during endGame's save, so the level text already
		    	// reflects the new level.
		    	if(newLevel == 1){
		    		level.setText(String.valueOf(Database.getLevel()) + " " + texter(activity.getString(R.string.level),0));
		    		notifyHolder.registerEntityModifier(
			    			new MoveXModifier(0.3f, 580f, 388f, EaseBackOut.getInstance()));
		    	}
		    	// The video-continue button is offered only before a continue has been used and
		    	// only if isAdReady() reports true.
		    	if(isConti == 1){
		    		if(isAdReady()){
		    			vidBTN.registerEntityModifier(new ScaleModifier(0.7f, 0f, 1f, EaseBounceOut.getInstance()));
		    		}
		    	}
		    	registerTouchArea(home);
				registerTouchArea(retry);
				registerTouchArea(share);
				registerTouchArea(vidBTN);
		    	home.registerEntityModifier(new MoveYModifier(.80f, -50f, 164f,EaseBounceOut.getInstance()));
		    	retry.registerEntityModifier(new MoveYModifier(.90f, -50f, 164f,EaseBounceOut.getInstance()));
		    	share.registerEntityModifier(new MoveYModifier(1f, -50f, 164f,EaseBounceOut.getInstance()));
		    	unregisterUpdateHandler(pTimerHandler);
		    }
		}));
	}
	/**
	 * Leaves the score screen and starts a new round. "off" starts fresh from score 0; any other
	 * value, such as "on" from the rewarded timer, keeps the score and continues. Blocks become
	 * tappable at once, but the timer only restarts after the game layer is back.
	 */
	private void retry(final String KeepON){
		//hideanim
		unregisterTouchArea(home);
		unregisterTouchArea(retry);
		unregisterTouchArea(share);
		unregisterTouchArea(vidBTN);
		registerTouchArea(bTouch1);
		registerTouchArea(bTouch2);
		registerTouchArea(bTouch3);
		registerTouchArea(bTouch4);
		blocksHUD.setScale(1f);
		timesUp.setScale(0f);
		
		
		// Dips the score screen 20 px, then throws it up to y -500, out of view.
		scoreHUD.registerEntityModifier(
    			new SequenceEntityModifier(
    				new MoveYModifier(0.3f, 400f, 420f),
    				new MoveYModifier(0.2f, 420f, -500f)
    				));
		// Resetting savedScore to 0 makes the next save count the whole new score.
		if(KeepON == "off"){//if new game
			score.setText("0");
			savedScore = 0;
			isConti = 1;
		}
		//defaults
		reseter();
		// A new word is dealt while the game layer is still off-screen, so it is ready when the
		// layer slides back.
		getWord();
		// After the score screen has left (0.3 s + 0.2 s), the game layer drops back from y 1200,
		// and every score-screen element returns to its hidden start state for the next end.
		registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback(){
		    public void onTimePassed(final TimerHandler pTimerHandler){
		    	//takeoffgame
		    	gameHUD.registerEntityModifier(
		    			new SequenceEntityModifier(
		    				new MoveYModifier(.20f, 1200f, 400f)
		    				));
		    	burst.setScale(0f);
				line.setScale(0f);
				square.setScale(0f);
				yourScore.setScale(0f);
				bigScore.setScale(0f);
				ribbon.setScale(0f);
				
				notifyHolder.clearEntityModifiers();
				notifyHolder.setX(-380f);
				youCould.setY(820f);
				
		    	home.setY(-100f);
		    	retry.setY(-100f);
				share.setY(-100f);
				vidBTN.clearEntityModifiers();
				vidBTN.setScale(0f);
				// isDead is set to 1 only 0.2 s later, after the game layer has landed, so neither
				// the timer nor isItRight can act while it is moving.
				registerUpdateHandler(new TimerHandler(.2f, new ITimerCallback(){
				    public void onTimePassed(final TimerHandler pTimerHandler){
				    	timer.setWidth(480f);
				    	// timer width is restored first on this same tick, so onManagedUpdate
				    	// never sees a live round with an empty bar.
				    	isDead = 1;
				    	newLevel = 0;
				    	mistakes = 0;
				    	unregisterUpdateHandler(pTimerHandler);
				    }
				}));
		    	unregisterUpdateHandler(pTimerHandler);
		    }
		}));
	}
	//Database
	private void save(){
		// Records the round in Database: updates the best score and its labels, adds this round's
		// words net of mistakes to the level progress, then checks for a level-up.
		final int currentScore = Integer.parseInt(score.getText().toString());
		final int hiScore = Database.getHiScore();
		// A tie with the best score keeps the "your score" label; only a strictly higher score is
		// saved as the new best.
		if(currentScore > hiScore){
			Database.setHiScore(currentScore);
			yourScore.setText(texter(activity.getString(R.string.newScore),0));
			bestScore.setText(String.valueOf(Database.getHiScore()) + " " + texter(activity.getString(R.string.bestScore),0));
		}else{
			yourScore.setText(texter(activity.getString(R.string.yourScore),0));
			bestScore.setText(String.valueOf(Database.getHiScore()) + " " + texter(activity.getString(R.string.bestScore),0));
		}
		//level
		// After a video continue, the part of the score saved at the last end is not added again.
		Database.setWords(Database.getWords() + currentScore - savedScore);
		// Example: the first end at score 7 adds 7; after a continue, ending at 10 adds only 3.
		savedScore = currentScore;
		// Mistakes cost words: if mistakes equal or exceed the stored total, progress drops to 0;
		// for example, 5 mistakes against 4 words gives 0.
		if(mistakes > Database.getWords() || mistakes == Database.getWords()){
			Database.setWords(0);
		}
		// Otherwise each mistake removes one word; for example, 12 words and 3 mistakes leave 9.
		if(mistakes < Database.getWords() && mistakes != 0){
			Database.setWords(Database.getWords() - mistakes);
		}
		// Must run after the word total is final, since checkLevel reads it from Database.
		checkLevel();
	}
	/**
	 * Database words is progress toward the next level and edge is the words needed; each level-up
	 * raises edge by 5.
	 */
	private void checkLevel(){
		final int curLevel = Database.getLevel();
		final int edge = Database.getEdge();
		final int words = Database.getWords();
		// Reaching the edge exactly sets progress to 0, for example words 10 with edge 10 gives
		// the next level, words 0 and edge 15.
		if(words > edge || words == edge){//then new level
			newLevel = 1;
			if(words == edge){
				Database.setLevel(curLevel + 1);
				Database.setWords(0);
				Database.setEdge(edge + 5);
			}
			// Surplus carries over and is checked again, so one round can give several levels. For
			// example, words 25 with edge 10 goes to words 15 with edge 15, then to words 0 with
			// edge 20: two levels.
			if(words > edge){//carry the surplus over, recursively
				Database.setLevel(curLevel + 1);
				Database.setWords(words - edge);
				Database.setEdge(edge + 5);
				checkLevel();
			}
		}
	}
	/**
	 * Disables the score-screen buttons so they cannot fire during the fade, covers the scene for
	 * 0.3 s, then asks SceneManager to show the menu.
	 */
	private void goHome(){
		//remove
		unregisterTouchArea(home);
		unregisterTouchArea(retry);
		unregisterTouchArea(share);
		transit.registerEntityModifier(new AlphaModifier(0.3f,0f,1f));
		registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback(){
		    public void onTimePassed(final TimerHandler pTimerHandler){
		    	SceneManager.getInstance().menu(engine);
		    	unregisterUpdateHandler(pTimerHandler);
		    }
		}));
	}
	/**
	 * Two-step exit: the first call shows the hint, and a call while isSure is 1 leaves. Each call
	 * schedules a one-second reset that hides the hint and clears isSure.
	 */
	private void isHeSure(){
		if(isSure == 0){ 
			exitTEXT.setScale(0.6f);
		}
		if(isSure == 1){
			goHome();
		}
		registerUpdateHandler(new TimerHandler(1f, new ITimerCallback(){
		    public void onTimePassed(final TimerHandler pTimerHandler){
			    exitTEXT.setScale(0f);
			    isSure = 0;
		    	unregisterUpdateHandler(pTimerHandler);
		    }
		}));
	}
	/**
	 * Shows an interstitial on at most every other round end. Ad status 0 only counts up to 1; at
	 * 1 or more the ad is shown if ready and the count goes back to 0. If no ad is ready the
	 * status stays at 1, so the next end tries again.
	 */
	private void showInAd(){
		int cur = Database.getAdStatus();
		if(cur == 1 || cur > 1){
			activity.runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					if(GameActivity.isAdReady()){
						//show
						GameActivity.showAD();
						Database.setAdStatus(0);
					}
				}
			});
			
		}
		if(cur < 1){
			 Database.setAdStatus(cur + 1);
		}
	}
	private void share(final ScreenCapture screenCapture){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenWidth =  displaymetrics.widthPixels;
		int screenHeight = displaymetrics.heightPixels;
		
		// Integer division happens first. For example, a 1920 px tall screen gives 1920/4 = 480, a
		// start y of 720 and a height of 1200, so the capture covers the remaining 1200 px of the
		// screen height.
		int captureHeight = (int)((screenHeight/4)*2.5f);
		int captureY = (int)((screenHeight/4)*1.5f);

		// The capture is written to Score.png in the app's external storage path, and the same
		// path is read back below to share it.
		screenCapture.capture(0, captureY, screenWidth, captureHeight, FileUtils.getAbsolutePathOnExternalStorage(activity, "Score.png"), new ScreenCapture.IScreenCaptureCallback() {
			public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
				Debug.e(pException);
			}
			public void onScreenCaptured(final String pFilePath) {
				/* Share the captured image. */
				File file = new File(FileUtils.getAbsolutePathOnExternalStorage(activity, "Score.png"));
				// The share intent is started on the UI thread because the capture callback may
				// arrive on another thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("image/*");
						// The share text combines two localized strings with a fixed handle.
						String shareBody = activity.getString(R.string.thisIsIt)+ " " +activity.getString(R.string.gameLink)+ " @PaperGullGames";
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						// Sends the saved screenshot as a file URI, and Intent.createChooser lets
						// the user pick the receiving app.
						sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
						activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.shareIts)));
					}
				});
			}
		});
	}
}
