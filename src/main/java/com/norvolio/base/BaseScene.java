package com.norvolio.base;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.norvolio.manager.Database;
import com.norvolio.manager.ResourcesManager;
import com.norvolio.manager.SceneManager;
import com.norvolio.word.ar.GameActivity;
import com.unity3d.ads.android.UnityAds;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base for every scene. It copies the shared engine, activity, buffer manager and camera from
 * ResourcesManager, then builds itself through createScene.
 */
public abstract class BaseScene extends Scene
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    protected ResourcesManager res;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected Camera camera;

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    public BaseScene()
    {
        // These are copied once, at construction. ResourcesManager.prepareManager must already
        // have run, or the fields stay null for this scene's whole lifetime.
        this.res = ResourcesManager.getInstance();
        this.engine = res.engine;
        this.activity = res.activity;
        this.vbom = res.vbom;
        this.camera = res.camera;
        // This runs inside the superclass constructor, so subclass fields with initializers are
        // still unassigned when createScene executes. It may rely only on the fields set above.
        createScene();
    }

    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    //---------------------------------------------
    // FUNCTIONS
    //---------------------------------------------

    // Used for reversing the arabic words
    public String texter(String text, int isItException) {
        // The whole string is reversed character by character, so any digits or Latin text in it
        // come out reversed too. For example, reshaped "abc1" becomes "1cba".
        return new StringBuilder(ArabicUtilities.reshape(text)).reverse().toString();
    }

    // Reshapes the Arabic letters into their joined forms
    public String adder(String text) {
        return ArabicUtilities.reshape(text);
    }

    // Shows the rewarded ad whose turn it is, rotating through the networks
    public void adhub() {
        // The turn is read once, so only one branch below runs per call, even though each branch
        // writes the next turn. Turns 1 to 4 are Unity, Chartboost, Vungle and AppLovin, and 4
        // wraps to 1. Any other stored value shows nothing.
        int turn = Database.getADSHUB(); // get the current turn
        boolean unity = UnityAds.canShow();
        // This placement name must match the one passed to showRewardedVideo and the one checked
        // in shuffle and isAdReady.
        boolean chartboost = Chartboost.hasRewardedVideo("Main Menu");
        boolean vungle = GameActivity.vunglePub.isAdPlayable();
        boolean applovin = GameActivity.myIncent.isAdReadyToDisplay();
        // If the turn was unity and it's ready
        if(turn == 1){
            if(unity){UnityAds.show();Database.setADSHUB(2);}
            if(!unity){shuffle();}
        }
        // If the turn was chartboost and it's ready
        if(turn == 2){
            if(chartboost){Chartboost.showRewardedVideo("Main Menu");Database.setADSHUB(3);}
            if(!chartboost){shuffle();}
        }
        // If the turn was vungle and it's ready
        if(turn == 3){
            if(vungle){GameActivity.vunglePub.playAd(GameActivity.globalAdConfig);Database.setADSHUB(4);}
            if(!vungle){shuffle();}
        }
        // If the turn was applovin and it's ready
        if(turn == 4){
            if(applovin){ GameActivity.myIncent.show(activity, null, null, GameActivity.appLovinDisplayListener); Database.setADSHUB(1); }
            if(!applovin){shuffle();}
        }
    }

    // Falls back to the first available network, in order, when the current turn's ad isn't ready
    private void shuffle() {
        // Availability is queried again here. The priority is fixed as Unity, Chartboost, Vungle,
        // AppLovin, and the turn becomes the network after the one shown. For example, turn 2 with
        // Chartboost not ready and Unity ready shows Unity and leaves the turn at 2. If nothing is
        // ready, nothing is shown and the turn is unchanged.
        boolean unity = UnityAds.canShow();
        boolean chartboost = Chartboost.hasRewardedVideo("Main Menu");
        boolean vungle = GameActivity.vunglePub.isAdPlayable();
        boolean applovin = GameActivity.myIncent.isAdReadyToDisplay();
        // If the current available ad is "Unity"
        if(unity){UnityAds.show();Database.setADSHUB(2);}
        if(!unity){
            // If the current available ad is "Chartboost"
            if(chartboost){Chartboost.showRewardedVideo("Main Menu");Database.setADSHUB(3);}
            if(!chartboost){
                // If the current available ad is "Vungle"
                if(vungle){GameActivity.vunglePub.playAd(GameActivity.globalAdConfig);Database.setADSHUB(4);}
                // If the current available ad is "AppLovin"
                if(!vungle && applovin){GameActivity.myIncent.show(activity, null, null, GameActivity.appLovinDisplayListener);Database.setADSHUB(1); }
            }

        }
    }

    // True if any of the ad networks has a rewarded video ready
    public boolean isAdReady() {
        // These are the same four checks as adhub uses. If this returns true and the stored turn
        // is 1 to 4, adhub will show something.
        boolean unity = UnityAds.canShow();
        boolean chartboost = Chartboost.hasRewardedVideo("Main Menu");
        boolean vungle = GameActivity.vunglePub.isAdPlayable();
        boolean applovin = GameActivity.myIncent.isAdReadyToDisplay();
        return( unity || chartboost || vungle || applovin);
    }

    // sound player
    public void mediaPLAYER(String type){
        // The sound setting is read once per call. An unknown or null type plays nothing, because
        // equals is called on the literal.
        boolean state = Database.isSound();
        // click sound
        if("click".equals(type) && state){res.click_S.play();}
        // typing sound
        if("type".equals(type) && state){res.type_S.play();}
        // score item sound
        if("score".equals(type) && state){res.score_S.play();}
        // wrong answer sound
        if("wrong".equals(type) && state){res.wrong_S.play();}
    }
}
