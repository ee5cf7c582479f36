package com.norvolio.word.ar;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvolio.manager.Database;
import com.norvolio.manager.ResourcesManager;
import com.norvolio.manager.SceneManager;
import com.norvolio.manager.SecurePreferences;
import com.norvolio.scene.GameScene;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity. It sets up the settings, the engine and the ad networks, shows the splash
 * while the resources load, then hands over to the menu.
 */
public class GameActivity extends BaseGameActivity implements IUnityAdsListener, EventListener
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    // The rewarded-video location; BaseScene checks and shows the same one
    private static final String CHARTBOOST_LOCATION = "Main Menu";

    public static AdView adView;
    public static InAppBilling IAB;
    public static CountDownTimer exit;
    public static VunglePub vunglePub;
    public static AdConfig globalAdConfig;
    public static AppLovinIncentivizedInterstitial myIncent;
    public static AppLovinAdDisplayListener appLovinDisplayListener;
    private static InterstitialAd interstitial;

    private Camera camera;

    //---------------------------------------------
    // LIFECYCLE
    //---------------------------------------------

    @Override
    protected void onCreate(Bundle pSavedInstanceState)
    {
        // Database reads these settings from the first scene on
        Database.settings = new SecurePreferences(this);
        super.onCreate(pSavedInstanceState);
        IAB = new InAppBilling(this);
        // Like GameScene.rewarded, made on the UI thread. MenuScene starts it to leave the game.
        exit = new CountDownTimer(10, 10)
        {
            public void onTick(long millisUntilFinished)
            {
            }

            public void onFinish()
            {
                finish();
            }
        };
        loadBanner();
        loadInterstitial();
        setupRewardedVideos();
    }

    @Override
    public EngineOptions onCreateEngineOptions()
    {
        camera = new Camera(0, 0, 480, 800);
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480, 800), camera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
    {
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
    {
        SceneManager.getInstance().createGameScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
    {
        // The splash stays up for two seconds, then the menu replaces it
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().firstMenu(mEngine);
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //---------------------------------------------
    // ADS
    //---------------------------------------------

    private void loadBanner()
    {
        // MenuScene makes the banner visible; once ads are removed it is never put on screen
        adView = new AdView(this);
        if (Database.isAds())
        {
            addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private void loadInterstitial()
    {
        interstitial = new InterstitialAd(this);
        // The next interstitial is asked for as soon as one is closed
        interstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    // True when an interstitial is loaded and ads have not been removed
    public static boolean isAdReady()
    {
        return Database.isAds() && interstitial.isLoaded();
    }

    public static void showAD()
    {
        interstitial.show();
    }

    // The listeners are set once; the videos are asked for again after each one watched
    private void setupRewardedVideos()
    {
        Chartboost.setDelegate(new ChartboostDelegate()
        {
            @Override
            public void didCompleteRewardedVideo(String pLocation, int pReward)
            {
                onRewardedVideoCompleted();
            }
        });
        vunglePub = VunglePub.getInstance();
        globalAdConfig = vunglePub.getGlobalAdConfig();
        vunglePub.setEventListeners(this);
        myIncent = AppLovinIncentivizedInterstitial.create(this);
        appLovinDisplayListener = new AppLovinAdDisplayListener()
        {
            public void adHidden(Object pAd)
            {
                onRewardedVideoCompleted();
            }
        };
        loadRewardedVideos();
    }

    // Asks every network for a rewarded video; adhub shows the one whose turn it is
    private void loadRewardedVideos()
    {
        UnityAds.init(this, this);
        Chartboost.cacheRewardedVideo(CHARTBOOST_LOCATION);
        vunglePub.init(this);
        myIncent.preload(null);
    }

    @Override
    public void onVideoCompleted(String pRewardItemKey, boolean pSkipped)
    {
        if (!pSkipped)
        {
            onRewardedVideoCompleted();
        }
    }

    @Override
    public void onAdEnd(boolean pWasSuccessfulView)
    {
        if (pWasSuccessfulView)
        {
            onRewardedVideoCompleted();
        }
    }

    // A watched video continues the game with the score kept, then the next videos are asked for
    private void onRewardedVideoCompleted()
    {
        GameScene.rewarded.start();
        loadRewardedVideos();
    }
}
