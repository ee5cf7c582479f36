/*
 * Builds and runs the main menu scene of an AndEngine game: a menu layer with play, sound, info,
 * how-to-play, store and link buttons, a dimmed how-to-play overlay with an animated tutorial, and
 * an info panel that slides in from the right. createScene attaches every sprite, wires the touch
 * handlers and starts the intro animation, and those handlers then drive openHow, openInfo and
 * playGame. Three int flags, isHow, isInfo and isFirstTime, are shared by the touch handlers, the
 * back key and the open methods to decide whether an overlay is opening or closing.
 * onManagedUpdate runs every frame to light the tutorial letters as the animated hand presses
 * them, and to move the store buttons off screen when Database.isAds() is false.
 */
package com.norvolio.scene;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.norvolio.base.BaseScene;
import com.norvolio.manager.Database;
import com.norvolio.manager.SceneManager;
import com.norvolio.word.ar.GameActivity;
import com.norvolio.word.ar.R;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseCubicOut;

import javax.microedition.khronos.opengles.GL10;

/**
 * Uses res, vbom, activity, engine, texter and mediaPLAYER without declaring them, so they come
 * from BaseScene. Positions assume a 480 by 800 layout centred at (240, 400).
 */
public class MenuScene extends BaseScene {

	private Sprite back,title,close,hand,transit,wordHolder;
	private Sprite more,lev,bg,removeads,levBG,credits,info;
	private Sprite instagram,facebook,twitter,play,howTO,restore;
	/**
	 * percent, ver and the letters are created with placeholder text because an AndEngine Text can
	 * hold only as many characters as its initial string. Later setText calls must fit within that
	 * length.
	 */
	private Text percent,ver,score,level,moreText,removeText,howToPlay,howToPlayDesc;
	private Text letter1,letter2,letter3,letter4;
	private Text theWordA,theWordB,theWordC,theWordD;
	private AnimatedSprite sounds,block1,block2,block3,block4;
	private Sprite menuHUD,blackBG,howHUD,infoHUD;
	/**
	 * Keeps "none" when the package lookup in createScene fails, and the version label then stays
	 * blank.
	 */
	String version = "none";
	private String google = "https://play.google.com/store/apps/developer?id=Sample+Studio";
	private String Desc;
	/**
	 * Used as 0/1 flags. isHow and isInfo are 1 while the how-to-play overlay or the info panel is
	 * open. isFirstTime is 1 when the overlay was opened by the play button on a first run, so
	 * closing it starts the game instead of returning to the menu.
	 */
	int isFirstTime,isHow,isInfo;

	@Override
	public void createScene(){
		// Android views may only be changed on the UI thread, so the ad view's visibility change
		// is posted there.
		activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								GameActivity.adView.setVisibility(View.VISIBLE);
							}
						});
		// The scene starts with both overlays closed; openHow and openInfo read these flags to
		// pick their opening or closing branch.
		isFirstTime = 0;
		isHow = 0;
		isInfo = 0;		
		// MAIN SCENE
		bg = new Sprite(240, 400,res.bg,vbom);
		attachChild(bg);
		// MAIN HUD
		menuHUD = new Sprite(240, 400,res.timer,vbom);
		attachChild(menuHUD);
		menuHUD.setSize(480, 800);
		menuHUD.setColor(Color.TRANSPARENT);
		menuHUD.setScale(0);
		// HOW TO PLAY
		howTO = new Sprite(0,800,res.howto,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Every button uses the same pattern: down presses it (shrink or a 5-pixel drop)
				// and plays the click, move keeps it pressed, up restores it and runs the action,
				// and returning true consumes the event.
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(0.8f);

					mediaPLAYER("click");
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					
					// openHow must run before isHow becomes 1, because openHow reads isHow == 0 to
					// choose its opening branch.
					openHow();
					isHow = 1;
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setScale(0.8f);
					
				}
				return true;
			}
		};
		howTO.setPosition(-46,-47);
		howTO.setScale(0);
		menuHUD.attachChild(howTO);
		// With anchor (0, 1) the sprite's top-left corner sits on its position; disPlay later
		// moves it to (0, 800), the top-left corner of the menu.
		howTO.setAnchorCenter(0, 1);
		registerTouchArea(howTO);
		// MORE GAMES
		more = new Sprite(403,752,res.more,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setY(747);

					mediaPLAYER("click");
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(752);
					openLink(google);
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(747);
				}
				return true;
			}
		};
		menuHUD.attachChild(more);
		registerTouchArea(more);
		more.setScale(0);
		moreText = new Text(35,25,res.size18,texter(activity
				.getString(R.string.moreGames), 0), vbom);
		more.attachChild(moreText);
		moreText.setScale(0.55f);
		// REMOVEADS
		removeads = new Sprite(245,752,res.removeads,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setY(747);
					mediaPLAYER("click");
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(752);				
					
					// runOnUiThread moves the purchase call onto the Android UI thread; the
					// sprite's pressed position is restored first on the current thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GameActivity.IAB.purchaseRemoveAds();		
						}
					});
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(747);
				}
				return true;
			}
		};
		menuHUD.attachChild(removeads);
		registerTouchArea(removeads);
		removeads.setScale(0);
		removeText = new Text(38,25,res.size18,texter(activity
				.getString(R.string.removeAds), 0), vbom);
		removeads.attachChild(removeText);
		removeText.setScale(0.55f);
		// RESTORE
		restore = new Sprite(170,752,res.restore,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setY(747);
					mediaPLAYER("click");
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(752);
					
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GameActivity.IAB.restorePurchases();		
						}
					});
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(747);
				}
				return true;
			}
		};
		menuHUD.attachChild(restore);
		registerTouchArea(restore);
		restore.setScale(0);
		
		// TITLE
		title = new Sprite(240, 587,res.title,vbom);
		menuHUD.attachChild(title);
		// titleY is read once, so the loop bobs the title between 590 and 584 with 0.9 s per leg,
		// a 1.8 s cycle.
		final float titleY = title.getY();
		SequenceEntityModifier titleMove = new SequenceEntityModifier(
				new MoveYModifier(0.9f, titleY+3, titleY-3),
				new MoveYModifier(0.9f, titleY-3, titleY+3));
		title.registerEntityModifier(new LoopEntityModifier(titleMove));
		// SCORE
		score = new Text(240, 407, res.size22, Database.getHiScore()
				+ " " + texter(activity.getString(R.string.bestScore), 0),
				vbom);
		menuHUD.attachChild(score);
		score.setColor(Color.rgb(107, 107, 107));
		// LEVEL
		level = new Text(240, 349, res.size18, Database.getLevel()
				+ " " + texter(activity.getString(R.string.level), 0), vbom);
		menuHUD.attachChild(level);
		level.setColor(Color.rgb(255, 131, 169));
		// With level 0 the label is shown without the leading number.
		if (Database.getLevel() == 0) {
			level.setText(texter(activity.getString(R.string.level), 0));
		}
		// LEVELBAR
		levBG = new Sprite(240, 316, res.timer, vbom);
		menuHUD.attachChild(levBG);
		levBG.setSize(216, 27);
		levBG.setColor(Color.rgb(255, 182, 204));
		// lev is anchored at its left middle, so any width change fills the bar from x = 3 inside
		// levBG.
		lev = new Sprite(3, levBG.getHeight() / 2, res.timer, vbom);
		levBG.attachChild(lev);
		lev.setSize(210, 20);
		lev.setColor(Color.rgb(255, 131, 169));
		lev.setAnchorCenter(0, 0.5f);
		final float levWidth = lev.getWidth();
		// Scales the full 210-pixel fill by progress: with getEdge() 10 and getWords() 4 the width
		// is 210 / 10 * 4 = 84. levWidth is a float, so the division is in floating point with no
		// integer truncation.
		lev.setWidth(levWidth / Database.getEdge() * Database.getWords());
		// PERCENT
		percent = new Text(106, 11, res.size18,
				"000000000000000000000000000", vbom);
		levBG.attachChild(percent);
		percent.setScale(0.9f);
		percent.setText(Database.getWords() + "/" + Database.getEdge());

		// BUTTON
		// SOUNDS
		sounds = new AnimatedSprite(116, 182, res.sounds, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setY(177);
				}
				// Flips the saved sound setting and shows tile 1 for off and tile 0 for on,
				// matching the check near the end of createScene. Both ifs test the local copy
				// read before the change, so only one of them fires.
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(182);
					final boolean state = Database.isSound();
					if (state == true) {
						Database.setSound(false);
						this.setCurrentTileIndex(1);
					}
					if (state == false) {
						Database.setSound(true);
						this.setCurrentTileIndex(0);
					}
					mediaPLAYER("click");
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(177);
				}
				return true;
			}
		};
		menuHUD.attachChild(sounds);
		registerTouchArea(sounds);
		// PLAY
		play = new Sprite(240, 182, res.play, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setY(177);
					mediaPLAYER("click");
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(182);
					// When Database.isHow() is true the tutorial is shown before the first game;
					// isFirstTime makes its close button and the back key start the game.
					if(Database.isHow()){// IF IT IS THE FIRST TIME
						isFirstTime = 1;
						openHow();
						isHow = 1;
					}else{
						playGame();
					}
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(177);
				}
				return true;
			}
		};
		menuHUD.attachChild(play);
		registerTouchArea(play);
		// INFO
		info = new Sprite(364, 182, res.info, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mediaPLAYER("click");
					this.setY(177);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(182);
					openInfo();
					isInfo = 1;
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(177);
				}
				return true;
			}
		};
		menuHUD.attachChild(info);
		registerTouchArea(info);

		// DIM BACKGROUND
		blackBG = new Sprite(240, 400, res.bg, vbom);
		attachChild(blackBG);
		blackBG.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		blackBG.setColor(Color.BLACK);
		blackBG.setAlpha(0);
		// HOW TO PLAY HUD
		howHUD = new Sprite(240,400, res.bg, vbom);
		blackBG.attachChild(howHUD);
		howHUD.setScale(0);
		howHUD.setSize(480, 700);
		howHUD.setScale(0);
		// CLOSE BUTTON
		close = new Sprite(430,650,res.exit,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mediaPLAYER("click");
					this.setY(645);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(650);
					// On a first run closing goes straight to the game; otherwise openHow runs
					// while isHow is still 1, which selects its closing branch, and only then is
					// the flag cleared.
					if (isFirstTime == 1) {
						playGame();
					} else {
						openHow();
						isHow = 0;
					}
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(645);
				}
				return true;
			}
		};
		howHUD.attachChild(close);
		registerTouchArea(close);
		// HOW TO PLAY 
		howToPlay = new Text(240, 610, res.size22,
				texter(activity.getString(R.string.howToPlay), 0), vbom);
		howHUD.attachChild(howToPlay);
		howToPlay.setColor(Color.rgb(107, 107, 107));
		// HOW TO PLAY DESC
		Desc = "     " + activity.getString(R.string.howE) + "\n"
				+ activity.getString(R.string.howD) + "\n"
				+ activity.getString(R.string.howC) + "\n"
				+ activity.getString(R.string.howB) + "\n"
				+ activity.getString(R.string.howA);
		howToPlayDesc = new Text(240, 510, res.size22, texter(Desc, 0),
				new TextOptions(HorizontalAlign.RIGHT), vbom);
		howHUD.attachChild(howToPlayDesc);
		howToPlayDesc.setColor(Color.rgb(107, 107, 107));
		howToPlayDesc.setScale(0.7f);
		// BLOCKS
		block1 = new AnimatedSprite(240, 261, res.block, vbom);
		howHUD.attachChild(block1);
		registerTouchArea(block1);
		block2 = new AnimatedSprite(299, 194, res.block, vbom);
		howHUD.attachChild(block2);
		registerTouchArea(block2);
		block3 = new AnimatedSprite(240, 129, res.block, vbom);
		howHUD.attachChild(block3);  
		registerTouchArea(block3);
		block4 = new AnimatedSprite(181, 194, res.block, vbom);
		howHUD.attachChild(block4);
		registerTouchArea(block4);
		// LETTERS
		letter1 = new Text(41,58,res.size34,"  ",vbom);
		block1.attachChild(letter1);
		letter2 = new Text(41,58,res.size34,"  ",vbom);
		block2.attachChild(letter2);
		letter3 = new Text(41,58,res.size34,"  ",vbom);
		block3.attachChild(letter3);
		letter4 = new Text(41,58,res.size34,"  ",vbom);
		block4.attachChild(letter4);
		// HAND
		hand = new Sprite(320,400,res.hand,vbom);
		howHUD.attachChild(hand);
		hand.setAnchorCenter(0, 1);
		// HOWWORD
		String howWord = activity.getString(R.string.howWord);
		// Each of the first four array elements becomes one block's letter, so the array must hold
		// at least four elements or indexing throws.
		String[] separated = howWord.split("");
		letter1.setText(separated[0]);
		letter2.setText(separated[1]);
		letter3.setText(separated[2]);
		letter4.setText(separated[3]);
		// THEWORD
		wordHolder = new Sprite(240,380,res.timer,vbom);
		howHUD.attachChild(wordHolder);
		wordHolder.setSize(1,1);
		wordHolder.setColor(Color.TRANSPARENT);
		final float wordHolderY = wordHolder.getY();
		SequenceEntityModifier wordHolderMove = new SequenceEntityModifier(
				new MoveYModifier(0.9f, wordHolderY+4, wordHolderY-4),
				new MoveYModifier(0.9f, wordHolderY-4, wordHolderY+4));
		wordHolder.registerEntityModifier(new LoopEntityModifier(wordHolderMove));
		// THEWORDS
		theWordA = new Text(1,1,res.size34,texter(activity.getString(R.string.wordA),1),vbom);
		wordHolder.attachChild(theWordA);
		theWordA.setColor(Color.rgb(107, 107, 107));
		theWordA.setScale(0);
		theWordB = new Text(1,1,res.size34,texter(activity.getString(R.string.wordB),1),vbom);
		wordHolder.attachChild(theWordB);
		theWordB.setColor(Color.rgb(107, 107, 107));
		theWordB.setScale(0);
		theWordC = new Text(1,1,res.size34,texter(activity.getString(R.string.wordC),1),vbom);
		wordHolder.attachChild(theWordC);
		theWordC.setColor(Color.rgb(107, 107, 107));
		theWordC.setScale(0);
		// theWordD uses howWord, the same string spelled out on the blocks, so the last stage
		// shows the whole word.
		theWordD = new Text(1,1,res.size34,texter(activity.getString(R.string.howWord),1),vbom);
		wordHolder.attachChild(theWordD);
		theWordD.setColor(Color.rgb(107, 107, 107));
		theWordD.setScale(0);
		// DISPLAY
		disPlay();
		// TRANSITION
		transit = new Sprite(240,400,res.bg,vbom);
		attachChild(transit);
		transit.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		transit.setAlpha(0);
		// INFO HUD
		infoHUD = new Sprite(720, 400, res.bg, vbom);
		attachChild(infoHUD);
		infoHUD.setColor(Color.TRANSPARENT);
		ver = new Text(446, 766, res.size22, "               ",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		ver.setAnchorCenter(1, 1);
		infoHUD.attachChild(ver);
		ver.setScale(0.7f);
		ver.setColor(Color.rgb(107, 107, 107));
		// Reads versionName from the package manager; on NameNotFoundException the trace is
		// printed and version keeps its default.
		try{
			version = activity
					.getPackageManager().getPackageInfo(
							activity.getPackageName(), 0).versionName;
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (version != "none"){
			ver.setText("v " + version);
		}
		// Created at y 736, but its handler and the scene touch listener both restore it to 730,
		// so after the first touch it rests there.
		back = new Sprite(59, 736, res.back, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mediaPLAYER("click");
					this.setY(725);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(730);
					openInfo();
					isInfo = 0;
				}
				if (pSceneTouchEvent.isActionMove()) {
					this.setY(725);
				}
				return true;
			}
		};
		infoHUD.attachChild(back);
		registerTouchArea(back);
		back.setScale(0.8f);
		credits = new Sprite(240, 400, res.credits, vbom);
		infoHUD.attachChild(credits);
		
		twitter = new Sprite(184, 440, res.twitter, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mediaPLAYER("click");
					this.setY(435);
				}
				if(pSceneTouchEvent.isActionMove()) {
					this.setY(435);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(440);
					openLink("https://www.twitter.com/SampleStudio");
				}
				return true;
			}
		};
		infoHUD.attachChild(twitter);
		registerTouchArea(twitter);
		
		facebook = new Sprite(240,440,res.facebook,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mediaPLAYER("click");
					this.setY(435);
				}
				if(pSceneTouchEvent.isActionMove()) {
					this.setY(435);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(440);
					openLink("https://www.facebook.com/SampleStudio");
				}
				return true;
			}
		};
		infoHUD.attachChild(facebook);
		registerTouchArea(facebook);
		
		instagram = new Sprite(295,440,res.instagram,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mediaPLAYER("click");
					this.setY(435);
				}
				if(pSceneTouchEvent.isActionMove()) {
					this.setY(435);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setY(440);
					openLink("https://www.instagram.com/samplestudio");
				}
				return true;
			}
		};
		infoHUD.attachChild(instagram);
		registerTouchArea(instagram);

		// CHECK SOUND
		final boolean state = Database.isSound();
		if (state == true) {
			sounds.setCurrentTileIndex(0);
		}
		if (state == false) {
			sounds.setCurrentTileIndex(1);
		}

		// SCENE TOUCH
		registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				setOnSceneTouchListener(new IOnSceneTouchListener() {
					@Override
					public boolean onSceneTouchEvent(Scene pScene,
							TouchEvent pSceneTouchEvent) {
						if(pSceneTouchEvent.isActionMove()){
							howTO.setScale(1);
							more.setY(752);
							removeads.setY(752);
							restore.setY(752);
							sounds.setY(182);
							play.setY(182);
							info.setY(182);
							back.setY(730);
							twitter.setY(440);
							facebook.setY(440);
							instagram.setY(440);
						}
						return false;
					}
				});
				unregisterUpdateHandler(pTimerHandler);
			}
		}));

	}
	// END SCENE
	
	
	@Override
	public void onBackKeyPressed(){
		// With no overlay open, back calls start() on GameActivity.exit. With the tutorial open it
		// behaves like the close button; with the info panel open it slides it away. Each open
		// method runs before its flag is cleared, since the flag selects the closing branch.
		if(isInfo != 1 && isHow != 1){
			GameActivity.exit.start();
		}
		if(isHow == 1){
			if(isFirstTime == 1){
				playGame();
			}else{
				openHow();
				isHow = 0;
			}
		}
		if(isInfo == 1){
			openInfo();
			isInfo = 0;
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	/**
	 * Nothing created by this scene is detached or unloaded here.
	 */
	@Override
	public void disposeScene() {
	}
	
	@Override
	public void onResume() {}
	@Override
	public void onPause() {}
	@Override
	public void onStop() {}

	// OPEN LINK METHOD
	private void openLink(final String link) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Uri uri = Uri.parse(link);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			}
		});
	}
	// END OPEN LINK
	
	private void howMation(){
		// Positions are read once when the loop is built, so the hand must be at its rest point
		// (320, 400) when this runs. The move loop has ten 0.6 s steps, 6 s in all; steps with
		// equal start and end points are pauses on a block or at rest.
		float speed = 0.6f;
		float speedClick = 0.15f;
		float speedClick2 = 0.2f;
		SequenceEntityModifier handMOVE = new SequenceEntityModifier(
				new MoveModifier(speed, hand.getX(), hand.getY(), block1.getX(), block1.getY()),
				new MoveModifier(speed, block1.getX(), block1.getY(), block1.getX(), block1.getY()),
				new MoveModifier(speed, block1.getX(), block1.getY(), block2.getX(), block2.getY()),
				new MoveModifier(speed, block2.getX(), block2.getY(), block2.getX(), block2.getY()),
				new MoveModifier(speed, block2.getX(), block2.getY(), block3.getX(), block3.getY()),
				new MoveModifier(speed, block3.getX(), block3.getY(), block3.getX(), block3.getY()),
				new MoveModifier(speed, block3.getX(), block3.getY(), block4.getX(), block4.getY()),
				new MoveModifier(speed, block4.getX(), block4.getY(), block4.getX(), block4.getY()),
				new MoveModifier(speed, block4.getX(), block4.getY(), hand.getX(), hand.getY()),
				new MoveModifier(speed, hand.getX(), hand.getY(), hand.getX(), hand.getY()));
		hand.registerEntityModifier(new LoopEntityModifier(handMOVE));
		// Each press group lasts 0.45 + 0.2 + 0.2 + 0.35 = 1.2 s, and four groups plus two 0.6 s
		// holds make 6.0 s, the same as the move loop, so both stay in step. The first dip runs
		// from 0.45 to 0.85 s while the hand reaches block1 at 0.6 s and waits until 1.2 s, so it
		// is pressed on block1 between 0.6 and 0.85 s.
		SequenceEntityModifier handCLICK = new SequenceEntityModifier(
				new ScaleModifier(speed - speedClick, 1, 1),
				new ScaleModifier(speedClick2, 1, 0.9f),
				new ScaleModifier(speedClick2, 0.9f, 1),
				new ScaleModifier(speedClick + speed / 3, 1, 1),
				new ScaleModifier(speed - speedClick, 1, 1),
				new ScaleModifier(speedClick2, 1, 0.9f),
				new ScaleModifier(speedClick2, 0.9f, 1),
				new ScaleModifier(speedClick + speed / 3, 1, 1),
				new ScaleModifier(speed - speedClick, 1, 1),
				new ScaleModifier(speedClick2, 1, 0.9f),
				new ScaleModifier(speedClick2, 0.9f, 1),
				new ScaleModifier(speedClick + speed / 3, 1, 1),
				new ScaleModifier(speed - speedClick, 1, 1),
				new ScaleModifier(speedClick2, 1, 0.9f),
				new ScaleModifier(speedClick2, 0.9f, 1),
				new ScaleModifier(speedClick + speed / 3, 1, 1),
				new ScaleModifier(speed, 1, 1),new ScaleModifier(speed, 1, 1));
		hand.registerEntityModifier(new LoopEntityModifier(handCLICK));
	}


	// RESET METHOD
	private void reseter(){
		// Returns the blocks and letters to their unpressed look and hides all four words; called
		// every frame while the hand is at rest, and when the tutorial closes.
		block1.setCurrentTileIndex(0);
		block2.setCurrentTileIndex(0);
		block3.setCurrentTileIndex(0);
		block4.setCurrentTileIndex(0);
		letter1.setColor(Color.rgb(255, 255, 255));
		letter1.setY(58f);
		letter1.setScale(1);
		letter2.setColor(Color.rgb(255, 255, 255));
		letter2.setY(58f);
		letter2.setScale(1);
		letter3.setColor(Color.rgb(255, 255, 255));
		letter3.setY(58f);
		letter3.setScale(1);
		letter4.setColor(Color.rgb(255, 255, 255));
		letter4.setY(58f);
		letter4.setScale(1);
		theWordA.setScale(0);
		theWordB.setScale(0);
		theWordC.setScale(0);
		theWordD.setScale(0);
	}
    // END RESET METHOD
	// HOW TO PLAY SCREEN
	private void openHow(){
		// Opening fades the dim layer to 0.5 and grows the overlay to 0.8 over 0.3 s, removes the
		// menu buttons from touch so they cannot be hit through the overlay, and starts the hand
		// loops.
		if(isHow == 0){
			blackBG.registerEntityModifier(new AlphaModifier(0.3f, 0, 0.5f));
			howHUD.registerEntityModifier(new ScaleModifier(0.3f, 0, 0.8f,EaseBackOut.getInstance()));
			untouched("noTouch");
			howMation();
		}
		if(isHow == 1){
			// Running modifiers are cleared first so a fade-in still in progress cannot fight the
			// fade-out. The hand is stopped, the tutorial reset and the hand returned to rest so
			// the next howMation starts from (320, 400).
			blackBG.clearEntityModifiers();
			howHUD.clearEntityModifiers();
			blackBG.registerEntityModifier(new AlphaModifier(0.2f, 0.5f, 0));
			howHUD.registerEntityModifier(new ScaleModifier(0.2f, 0.8f, 0));
			howHUD.setScale(0);
			untouched("yesTouch");
			hand.clearEntityModifiers();
			reseter();
			hand.setPosition(320,400);
		}
	}
	// END HOW TO PLAY SCREEN
	// INFO
	private void openInfo(){
		// Opening slides the info panel from 720 to 240 and the menu from 240 to -240 over 0.3 s,
		// a full 480-pixel shift; closing reverses both over 0.2 s and makes the menu buttons
		// touchable again.
		if(isInfo == 0){
			infoHUD.clearEntityModifiers();
			menuHUD.clearEntityModifiers();
			infoHUD.registerEntityModifier(new MoveXModifier(0.3f, 720, 240, EaseBackOut.getInstance()));
			menuHUD.registerEntityModifier(new MoveXModifier(0.3f, 240, -240, EaseBackOut.getInstance()));
			untouched("noTouch");
		}
		if(isInfo == 1){
			infoHUD.clearEntityModifiers();
			menuHUD.clearEntityModifiers();
			infoHUD.registerEntityModifier(new MoveXModifier(0.2f, 240, 720, EaseBackOut.getInstance()));
			menuHUD.registerEntityModifier(new MoveXModifier(0.2f, -240, 240, EaseCircularOut.getInstance()));
			untouched("yesTouch");
		}
	}
	// END INFO
	// UN TOUCHABLE
	private void untouched(String order){		
		// Only the seven menu buttons are toggled; the close, back and link buttons stay
		// registered throughout.
		if(order == "noTouch"){
			unregisterTouchArea(howTO);
			unregisterTouchArea(more);
			unregisterTouchArea(sounds);
			unregisterTouchArea(play);
			unregisterTouchArea(info);
			unregisterTouchArea(restore);
			unregisterTouchArea(removeads);
		}
		if(order == "yesTouch"){
			registerTouchArea(howTO);
			registerTouchArea(more);
			registerTouchArea(sounds);
			registerTouchArea(play);
			registerTouchArea(info);
			registerTouchArea(restore);
			registerTouchArea(removeads);
		}
	}
	// END UN TOUCHABLE
	// UPDATE
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The superclass update runs first so modifiers move the hand before its position is
		// compared below.
		super.onManagedUpdate(pSecondsElapsed);
		// LETTER
				if (block1.getX() == hand.getX()
						&& block1.getY() == hand.getY()&& hand.isScaled()) {
					block1.setCurrentTileIndex(1);
					letter1.setColor(Color.rgb(210, 210, 210));
					letter1.setY(48f);
					letter1.setScale(0.85f);
					theWordA.setScale(1);
				}
				if (block2.getX() == hand.getX()
						&& block2.getY() == hand.getY()&& hand.isScaled()) {
					block2.setCurrentTileIndex(1);
					letter2.setColor(Color.rgb(210, 210, 210));
					letter2.setY(48f);
					letter2.setScale(0.85f);
					theWordA.setScale(0);
					theWordB.setScale(1);
				}
				if (block3.getX() == hand.getX()
						&& block3.getY() == hand.getY()&& hand.isScaled()) {
					block3.setCurrentTileIndex(1);
					letter3.setColor(Color.rgb(210, 210, 210));
					letter3.setY(48f);
					letter3.setScale(0.85f);
					theWordB.setScale(0);
					theWordC.setScale(1);
				}
				if (block4.getX() == hand.getX()
						&& block4.getY() == hand.getY()&& hand.isScaled()) {
					block4.setCurrentTileIndex(1);
					letter4.setColor(Color.rgb(210, 210, 210));
					letter4.setY(48f);
					letter4.setScale(0.85f);
					theWordC.setScale(0);
					theWordD.setScale(1);
				}
				// The hand is exactly here during the final 0.6 s hold of each cycle and whenever
				// the tutorial is closed, so the tutorial restarts clean.
				if(hand.getX() == 320 && hand.getY() == 400){
				reseter();
				}
		// END LETTER
		// REMOVE SOME BUTTON
		if(Database.isAds() == false){
			removeads.setY(-400);
			restore.setY(-400);
		}
	}
	
	private void disPlay(){// DISPLAY FOR MENU
		// The menu grows from 0 to 1 over 0.4 s. howTO waits 0.3 s at its start spot, jumps to
		// full scale, then slides from (-46, 847) to (0, 800) over 0.2 s. The three store and link
		// buttons wait 0.3 s at scale 0, then grow to 1 over 0.2 s.
		menuHUD.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, EaseCubicOut.getInstance()));
		howTO.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.3f, -46, -47, -46, -47),
				new ScaleModifier(0.0000001f, 0, 1),
				new MoveModifier(0.2f, -46, 847, 0, 800)));
		more.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 0, 0),
				new ScaleModifier(0.2f, 0, 1)));
		removeads.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 0, 0),
				new ScaleModifier(0.2f, 0, 1)));
		restore.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 0, 0),
				new ScaleModifier(0.2f, 0, 1)));
	}// END DISPLAY
	
	private void playGame(){
		// GO TO MAIN GAME
		transit.registerEntityModifier(new AlphaModifier(0.2f, 0, 1));
		registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SceneManager.getInstance().play(engine);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
		// END GO TO GAME
	}

}
