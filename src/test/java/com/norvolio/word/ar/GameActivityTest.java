/*
 * Drives the whole app under Robolectric, from splash to menu, game rounds, the score screen, ads,
 * billing and stored settings. Helpers advance the main looper's clock so timers and animations
 * run, and turn an entity's centre into touch events on the engine's view. Reflection reads and
 * writes private fields to check scene state. Each lookup goes through SceneManager's current
 * scene, so it sees the new scene after any change. Most tests begin from startMenu or startGame
 * and then check Database and the scene's fields.
 */
package com.norvolio.word.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.norvolio.base.ArabicUtilities;
import com.norvolio.base.BaseScene;
import com.norvolio.manager.Database;
import com.norvolio.manager.ResourcesManager;
import com.norvolio.manager.SceneManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
    private GameActivity activity;

    private void start()
    {
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Robolectric keeps statics from test to test, while an app process starts its activity once:
        // SceneManager copied the first test's engine when it was loaded
        set(SceneManager.getInstance(), "engine", activity.getEngine());
    }

    private void idle(double seconds)
    {
        // Seconds become milliseconds, so 0.05 is 50 ms. Everything due on the main looper within
        // that time runs, and the tests rely on it to move timers and animations forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private void tap(Entity entity)
    {
        // The entity's centre in scene coordinates, which run 480 wide and 800 high with y counted
        // up from the bottom.
        float[] at = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
        // The engine's view, set in super.onCreate before the banner is added after it.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
        {
            // Scales to view pixels and flips y. On a 960 by 1600 view, scene point (240, 700)
            // becomes x 480 and y (800 − 700) · 2 = 200 from the top. Down then up at one point
            // makes a single tap.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] * view.getWidth() / 480f, (800 - at[1]) * view.getHeight() / 800f, 0));
        }
        // Gives the tap time to be handled before the caller checks the result.
        idle(0.05);
    }

    private void back()
    {
        // Calls onKeyDown directly, which hands the key to the current scene.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object object, String name)
    {
        try
        {
            // The cast is unchecked, so a field of another type fails only where the caller
            // assigns the result.
            return (T) field(object.getClass(), name).get(object);
        }
        catch (IllegalAccessException e)
        {
            throw new AssertionError(e);
        }
    }

    private static void set(Object object, String name, Object value)
    {
        try
        {
            field(object.getClass(), name).set(object, value);
        }
        catch (IllegalAccessException e)
        {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name)
    {
        // Walks up the superclasses so fields declared in a parent scene class are found too. The
        // nearest declaration wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass())
        {
            try
            {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            }
            catch (NoSuchFieldException e)
            {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    private BaseScene scene()
    {
        return SceneManager.getInstance().getCurrentScene();
    }

    private String text(String name)
    {
        return ((Text) get(scene(), name)).getText().toString();
    }

    private void startMenu()
    {
        // Three seconds passes the splash's two-second timer.
        start();
        idle(3);
    }

    private void startGame()
    {
        startMenu();
        // Skips the first-play how-to overlay, which firstPlayShowsHowToPlayThenTheGame covers.
        Database.setHow(false);
        tap(get(scene(), "play"));
        idle(0.5);
    }

    // Taps the blocks whose letters spell the word, one frame apart as a player would
    private void enter(String word)
    {
        for (char letter : word.toCharArray())
        {
            for (int i = 1; i <= 4; i++)
            {
                AnimatedSprite block = get(scene(), "block" + i);
                // Takes the first unlit block (tile 0) showing the letter, and break moves to the
                // next letter. A repeated letter therefore uses the next free block holding it.
                if (block.getCurrentTileIndex() == 0 && text("letter" + i).equals(String.valueOf(letter)))
                {
                    tap(get(scene(), "bTouch" + i));
                    break;
                }
            }
        }
    }

    private void retry()
    {
        tap(get(scene(), "retry"));
        idle(1);
    }

    // Enters an order of the word's letters that is not listed, and lets it count
    private void mistake()
    {
        enter(notListed(get(scene(), "theWord"), get(scene(), "words")));
        idle(0.4);
    }

    // Lets the time bar run out and the score screen come in
    private void timesUp()
    {
        // Longer than the time bar lasts, and long enough for the score screen to come in. isDead
        // reads 0 once the round has ended.
        idle(26);
        assertEquals(0, (int) get(scene(), "isDead"));
    }

    @Test
    public void startShowsTheSplashThenTheMenu()
    {
        start();
        BaseScene intro = scene();
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, intro.getSceneType());
        assertSame(intro, activity.getEngine().getScene());
        assertEquals(480, ResourcesManager.getInstance().splash.getWidth(), 0);
        ITexture splashTexture = get(ResourcesManager.getInstance(), "splashAtlas");
        assertTrue(splashTexture.isLoadedToHardware());
        // The splash atlas stays loaded until the menu replaces the splash.
        idle(3);
        assertFalse(splashTexture.isLoadedToHardware());
        assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
        assertSame(scene(), activity.getEngine().getScene());
        assertTrue(intro.isDisposed());
        assertNull(ResourcesManager.getInstance().splash);
        assertEquals(1, ((Entity) get(scene(), "menuHUD")).getScaleX(), 0);
        // The best-score label is the number, a space, then the phrase shaped and reversed as it
        // is displayed.
        assertEquals("0 " + reversed(shaped("أفضل نتيجة")), text("score"));
        assertEquals("0/5", text("percent"));
        assertTrue(GameActivity.adView.isShown());
    }

    @Test
    public void soundButtonTurnsSoundOffAndOn()
    {
        startMenu();
        AnimatedSprite sounds = get(scene(), "sounds");
        Sound click = ResourcesManager.getInstance().click_S;
        tap(sounds);
        assertFalse(Database.isSound());
        assertEquals(1, sounds.getCurrentTileIndex());
        // No click plays when sound is turned off, and one plays when it is turned back on.
        assertEquals(0, click.getPlayCount());
        tap(sounds);
        assertTrue(Database.isSound());
        assertEquals(0, sounds.getCurrentTileIndex());
        assertEquals(1, click.getPlayCount());
    }

    @Test
    public void howToPlayLightsTheBlocksInTurnAndCloses()
    {
        startMenu();
        tap(get(scene(), "howTO"));
        // At 0.9 s only the first block is lit.
        idle(0.9);
        assertEquals(0.5f, ((Entity) get(scene(), "blackBG")).getAlpha(), 0.01);
        assertEquals(1, ((AnimatedSprite) get(scene(), "block1")).getCurrentTileIndex());
        assertEquals(0, ((AnimatedSprite) get(scene(), "block2")).getCurrentTileIndex());
        assertEquals("ك", text("letter1"));
        idle(4);
        for (int i = 1; i <= 4; i++)
        {
            assertEquals(1, ((AnimatedSprite) get(scene(), "block" + i)).getCurrentTileIndex());
        }
        // The whole word, shaped and turned for display
        assertEquals("\uFE8F\uFE8E\uFE98\uFEDB", text("theWordD"));
        // Menu buttons under the overlay take no touches
        tap(get(scene(), "sounds"));
        // The tap on the sound button under the overlay left the setting unchanged.
        assertTrue(Database.isSound());
        tap(get(scene(), "close"));
        idle(0.3);
        assertEquals(0, ((Entity) get(scene(), "blackBG")).getAlpha(), 0);
        assertEquals(0, ((Entity) get(scene(), "howHUD")).getScaleX(), 0);
        assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
        // Back closes the overlay without leaving the app
        tap(get(scene(), "howTO"));
        back();
        idle(0.3);
        assertEquals(0, ((Entity) get(scene(), "howHUD")).getScaleX(), 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstPlayShowsHowToPlayThenTheGame()
    {
        startMenu();
        assertTrue(Database.isHow());
        tap(get(scene(), "play"));
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
        // The first play shows the how-to overlay on the menu instead of starting the game.
        assertEquals(0.8f, ((Entity) get(scene(), "howHUD")).getScaleX(), 0.01);
        tap(get(scene(), "close"));
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_GAME, scene().getSceneType());
        // Closing the overlay clears the flag, so later plays go straight to the game.
        assertFalse(Database.isHow());
    }

    @Test
    public void roundScoresListedWordsCountsWrongOnesAndResets()
    {
        startGame();
        String[] words = get(scene(), "words");
        String word = get(scene(), "theWord");
        assertTrue(Arrays.asList(words).contains(word));
        Entity timer = get(scene(), "timer");
        // Five seconds lets the time bar shrink first, so a listed word can be seen to add more
        // than 90 to its width.
        idle(5);
        float before = timer.getWidth();
        enter(word);
        assertEquals(reversed(shaped(word)), text("barText"));
        assertEquals("1", text("score"));
        assertTrue(timer.getWidth() > before + 90);
        idle(0.4);
        // The bar clears 0.4 s after a word is taken.
        assertEquals("", text("rawBarText"));
        // A word that is not in the list shakes, and counts as a mistake once the bar clears
        String wrong = notListed(get(scene(), "theWord"), words);
        enter(wrong);
        assertEquals("1", text("score"));
        assertEquals(0, (int) get(scene(), "mistakes"));
        idle(0.4);
        assertEquals(1, (int) get(scene(), "mistakes"));
        // Reset clears a half-built word
        enter(((String) get(scene(), "theWord")).substring(0, 2));
        tap(get(scene(), "reset"));
        assertEquals("", text("rawBarText"));
        assertEquals(0, ((AnimatedSprite) get(scene(), "block1")).getCurrentTileIndex());
    }

    private static String notListed(String word, String[] words)
    {
        // Each order lists indexes into a four-letter word, and i - '0' turns the digit into 0 to
        // 3. For the word "abcd", "3210" gives "dcba". The first order not in the list is
        // returned.
        String[] orders = { "3210", "1032", "2301", "0132", "1023", "3012" };
        for (String order : orders)
        {
            StringBuilder other = new StringBuilder();
            for (char i : order.toCharArray())
            {
                other.append(word.charAt(i - '0'));
            }
            if (!Arrays.asList(words).contains(other.toString()))
            {
                return other.toString();
            }
        }
        throw new AssertionError("every order of " + word + " is listed");
    }

    @Test
    public void timesUpSavesTheScoreWordsAndLevels()
    {
        startGame();
        // 12 words at edge 5 carry over: level 2, then 7 of 10 and no further
        Database.setWords(11);
        enter(get(scene(), "theWord"));
        timesUp();
        assertEquals(1, Database.getHiScore());
        assertEquals(2, Database.getLevel());
        assertEquals(7, Database.getWords());
        assertEquals(10, Database.getEdge());
        // The stored high score starts at 0 here, so a score of 1 brings the new-record heading.
        assertEquals(reversed(shaped("رقم قياسي جديد")), text("yourScore"));
        assertEquals("1", text("bigScore"));
        // The score screen names a word the player could have made.
        assertTrue(text("youCould").contains(reversed(shaped((String) get(scene(), "theWord")))));
        assertEquals(388, ((Entity) get(scene(), "notifyHolder")).getX(), 0.5);
        assertEquals(240, ((Entity) get(scene(), "scoreHUD")).getX(), 0);
    }

    @Test
    public void mistakesTakeWordsAwayAtTheEnd()
    {
        startGame();
        Database.setHiScore(5);
        Database.setWords(3);
        mistake();
        timesUp();
        // The high score of 5 beats this round's 0, so the plain heading shows and the stored best
        // stays.
        assertEquals(5, Database.getHiScore());
        // Three words, less one mistake, leave 2.
        assertEquals(2, Database.getWords());
        assertEquals(1, Database.getLevel());
        assertEquals(reversed(shaped("نتيجتك")), text("yourScore"));
        // As many mistakes as words leave none
        retry();
        mistake();
        mistake();
        timesUp();
        // Two words and two mistakes.
        assertEquals(0, Database.getWords());
    }

    @Test
    public void retryHomeAndExitTwice()
    {
        startGame();
        enter(get(scene(), "theWord"));
        timesUp();
        retry();
        // Retry resets the score to 0, puts isDead back to 1 and fills the time bar to about the
        // full 480.
        assertEquals("0", text("score"));
        assertEquals(1, (int) get(scene(), "isDead"));
        assertEquals(480, ((Entity) get(scene(), "timer")).getWidth(), 10);
        timesUp();
        tap(get(scene(), "home"));
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
        tap(get(scene(), "play"));
        idle(0.5);
        // One tap on exit only asks; a second within a second leaves
        tap(get(scene(), "exit"));
        // Waiting 1.2 s lets the first tap's window pass, so the next tap only asks again.
        idle(1.2);
        tap(get(scene(), "exit"));
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_GAME, scene().getSceneType());
        tap(get(scene(), "exit"));
        // The third tap comes within the window and leads back to the menu.
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
        // So does the back key
        tap(get(scene(), "play"));
        idle(0.5);
        back();
        idle(0.1);
        back();
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
    }

    @Test
    public void shareSendsTheTextAndTheCapturedScore()
    {
        startGame();
        timesUp();
        tap(get(scene(), "share"));
        // The share goes out as a chooser that wraps the send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sharing = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sharing.getAction());
        assertTrue(sharing.getStringExtra(Intent.EXTRA_TEXT).startsWith("هذه نتيجتي في اللعبة https://"));
        Uri image = sharing.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(image.getPath());
        // The captured score is written as Score.png in the app's external files directory and is
        // not empty.
        assertEquals(new File(activity.getExternalFilesDir(null), "Score.png"), file);
        assertTrue(file.length() > 0);
    }

    @Test
    public void watchingAVideoContinuesTheGameOnce()
    {
        startGame();
        enter(get(scene(), "theWord"));
        timesUp();
        Entity video = get(scene(), "vidBTN");
        // The video button shows at full scale on the first ended round.
        assertEquals(1, video.getScaleX(), 0);
        tap(video);
        idle(1);
        // The continue keeps score 1 and isDead 1, and the Database counter read by getADSHUB
        // stands at 2.
        assertEquals(2, Database.getADSHUB());
        assertEquals(1, (int) get(scene(), "isDead"));
        assertEquals("1", text("score"));
        timesUp();
        // After the continue the button stays hidden, so a game can be continued only once.
        assertEquals(0, video.getScaleX(), 0);
        // The kept word counts once
        assertEquals(1, Database.getWords());
    }

    @Test
    public void interstitialShowsEveryOtherGameEndUntilAdsAreRemoved()
    {
        startGame();
        timesUp();
        // While ads are on, the status alternates between 1 and 0 from one game end to the next.
        assertEquals(1, Database.getAdStatus());
        retry();
        timesUp();
        assertEquals(0, Database.getAdStatus());
        Database.setAds(false);
        for (int game = 0; game < 3; game++)
        {
            retry();
            timesUp();
            // With ads off it stays at 1 at every game end.
            assertEquals(1, Database.getAdStatus());
        }
    }

    @Test
    public void removeAdsNeedsTheProductOwned()
    {
        startMenu();
        tap(get(scene(), "removeads"));
        tap(get(scene(), "restore"));
        // Without the product owned, neither the purchase tap nor the restore tap changes
        // anything.
        assertTrue(Database.isAds());
        assertTrue(GameActivity.adView.isShown());
        // The billing client's test hook reports the product owned until it is reset.
        BillingClient.setOwnedForTest("remove_ads", true);
        try
        {
            tap(get(scene(), "restore"));
        }
        finally
        {
            // Reset in finally so later tests start without the product.
            BillingClient.setOwnedForTest("remove_ads", false);
        }
        assertFalse(Database.isAds());
        assertFalse(GameActivity.adView.isShown());
        // Both buttons move to y -400, below the 0 to 800 camera.
        assertEquals(-400, ((Entity) get(scene(), "removeads")).getY(), 0);
        assertEquals(-400, ((Entity) get(scene(), "restore")).getY(), 0);
        // isAdReady now returns false, whether or not an interstitial is loaded.
        assertFalse(GameActivity.isAdReady());
    }

    @Test
    public void infoPanelShowsTheVersionAndOpensLinks()
    {
        startMenu();
        tap(get(scene(), "info"));
        idle(0.4);
        // The panel slides to x 240, the camera's centre, and back out to 720, past its right
        // edge.
        assertEquals(240, ((Entity) get(scene(), "infoHUD")).getX(), 0);
        assertEquals("v 1.0", text("ver"));
        // The social link button opens its page with a view intent.
        tap(get(scene(), "twitter"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.twitter.com/SampleStudio", link.getDataString());
        tap(get(scene(), "back"));
        idle(0.4);
        assertEquals(720, ((Entity) get(scene(), "infoHUD")).getX(), 0);
    }

    @Test
    public void backOnTheMenuLeavesTheApp()
    {
        startMenu();
        back();
        idle(0.1);
        // On the menu, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsSurviveARestartAndAreNotPlain()
    {
        startMenu();
        tap(get(scene(), "sounds"));
        // A second start builds a new SecurePreferences over the same file, and the sound setting
        // saved by the first is still off.
        start();
        assertFalse(Database.isSound());
        Map<String, ?> stored = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getAll();
        assertFalse(stored.isEmpty());
        for (Map.Entry<String, ?> entry : stored.entrySet())
        {
            // Every entry name is a 64-character lowercase hex string.
            assertTrue(entry.getKey().matches("[0-9a-f]{64}"));
            // No stored value holds a plain true or false.
            assertFalse(String.valueOf(entry.getValue()).matches("(?i).*(true|false).*"));
        }
        // A value that can't be read gives the default
        SharedPreferences.Editor editor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        for (String key : stored.keySet())
        {
            // Overwrites every entry with Base64 text that encrypt did not make.
            editor.putString(key, "bm90IGEgdmFsdWU=");
        }
        editor.commit();
        // Sound falls back to its default, on.
        assertTrue(Database.isSound());
    }

    private static String shaped(String text)
    {
        return ArabicUtilities.reshape(text);
    }

    private static String reversed(String text)
    {
        // The tests compare shaped Arabic reversed, the order it is displayed in.
        return new StringBuilder(text).reverse().toString();
    }
}
