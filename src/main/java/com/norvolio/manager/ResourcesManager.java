/*
 * Holds one shared set of engine handles and every texture region, font and sound the scenes draw
 * with. prepareManager stores the engine, activity, camera and buffer manager first, because every
 * loader reads the activity's texture, font and sound managers and BaseScene copies these handles
 * in its constructor. intro then loads only the splash image. loadGameResources later loads the
 * menu and game atlases, the fonts and the sounds in one pass, and unloadIntro releases the splash
 * atlas. The public fields are read directly by scenes and stay null until their loader has run.
 */
package com.norvolio.manager;

import android.graphics.Color;

import com.norvolio.word.ar.GameActivity;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * Set only by prepareManager and null until then, so a loader or scene constructor called
     * earlier fails on its first dereference.
     */
    public Engine engine;
    public GameActivity activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;

    //---------------------------------------------
	    // TEXTURES & TEXTURE REGIONS
    //---------------------------------------------
    public ITextureRegion splash;
    // Menu
    public ITextureRegion more;
    public ITextureRegion twitter;
    public ITextureRegion facebook;
    public ITextureRegion credits;
    public ITextureRegion instagram;
    public ITextureRegion removeads;
    public ITextureRegion restore;
    public ITextureRegion share;
    public ITextureRegion howto;
    public ITextureRegion info;
    public ITextureRegion play;
    public ITextureRegion title;
    public ITextureRegion bg;
    public ITextureRegion back;
    public ITextureRegion hand;
    public ITiledTextureRegion sounds;
    public ITextureRegion notify;

    // Game
    public ITextureRegion home;
    public ITiledTextureRegion block;
    public ITextureRegion exit;
    public ITextureRegion reset;
    public ITextureRegion timer;
    public ITextureRegion bar;
    public ITextureRegion ribbon;
    public ITextureRegion btn;

    /**
     * square and burst each get an atlas of their own in Game_2 and Game_3, while shadow shares
     * game1Atlas with the other game images.
     */
    public ITextureRegion square;
    public ITextureRegion shadow;
    public ITextureRegion burst;

    //---------------------------------------------
    // FONTS
    //---------------------------------------------

    public Font size18;
    public Font size22;
    public Font size30;
    public Font size34;
    public Font size50;
    public Font size90;

    //---------------------------------------------
		    // TEXTURE ATLAS
		    //---------------------------------------------

    private BuildableBitmapTextureAtlas splashAtlas;
    /**
     * Each loader stores its atlas here so it stays reachable after the method returns. The splash
     * atlas is the only one released, by unloadIntro, and since these fields are private nothing
     * else here unloads them.
     */
    private BuildableBitmapTextureAtlas menu1Atlas;
    private BuildableBitmapTextureAtlas menu2Atlas;
    private BuildableBitmapTextureAtlas game1Atlas;
    private BuildableBitmapTextureAtlas game2Atlas;
    private BuildableBitmapTextureAtlas game3Atlas;
    //---------------------------------------------
		    // AUDIO
		    //---------------------------------------------

    public Sound score_S;
    /**
     * Created by loadGameAudio and played by BaseScene.mediaPLAYER when the sound setting is on;
     * they stay null until loadGameResources has run.
     */
    public Sound click_S;
    public Sound type_S;
    public Sound wrong_S;

    //---------------------------------------------
		    // Intro Loader
		    //---------------------------------------------

    public void intro(){
        // the path inside the assets folder
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // The asset base path set above is static and shared, so each loader sets it again before
        // its own createFromAsset calls. This 485 x 805 atlas must hold lks.png plus the builder's
        // margins.
        this.splashAtlas = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 485, 805, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // This only registers the image with the atlas; nothing is uploaded until build packs it
        // and load sends it to the GPU.
        this.splash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashAtlas, this.activity, "lks.png");

        try
        {
            // BlackPawn packing with one pixel each of border, spacing and padding around the
            // sources; if the images plus these margins do not fit the atlas size, build throws
            // TextureAtlasBuilderException.
            this.splashAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
            this.splashAtlas.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            // A failed build is only logged. load is then skipped, so splash is left pointing into
            // an atlas that was never uploaded, and the caller carries on.
            Debug.e(e);
        }
    }

    public void unloadIntro()
    {
        // Requires intro to have run first, otherwise splashAtlas is null. SceneManager calls this
        // only after the menu is showing, so the splash scene is not drawn from a freed texture.
        this.splashAtlas.unload();
        // Dropping the region makes any later use fail at once instead of drawing from the
        // released atlas.
        this.splash = null;
    }


    //---------------------------------------------
		    // Main Menu Images Loader
		    //---------------------------------------------

    private void Menu_1()
    {
        // the path inside the assets folder
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

        // loading the first sets of main menu images
        this.menu1Atlas = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 600, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // All fourteen menu regions share one 600 x 500 atlas. Adding or enlarging an image here
        // can make build fail, and then the whole atlas stays unloaded.
        this.howto = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "howto.png");
        this.info = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "info.png");
        this.more = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "more.png");
        this.removeads = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "removeads.png");
        this.restore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "restore.png");
        this.play = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "play.png");
        this.title = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "title.png");
        this.back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "back.png");
        this.hand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "hand.png");
        this.twitter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "twitter.png");
        this.facebook = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "face.png");
        this.instagram = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "insta.png");
        this.credits = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu1Atlas, this.activity, "credits.png");
        // createTiledFromAsset with 2 columns and 1 row cuts sounds.png into two equal frames side
        // by side; for example, a 120-pixel-wide image gives two 60-pixel tiles with indices 0 and
        // 1.
        this.sounds = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menu1Atlas, this.activity, "sounds.png", 2, 1);

        try
        {
            this.menu1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
            this.menu1Atlas.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            // Handled the same way as in intro: the failure is logged, load is skipped, and
            // loading continues with Menu_2.
            Debug.e(e);
        }
    }

    private void Menu_2()
    {
        // the path inside the assets folder
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

        // loading the second sets of main menu images
        this.menu2Atlas = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 485, 805, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The background alone fills this 485 x 805 atlas, which leaves menu1Atlas its room for
        // the smaller buttons.
        this.bg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menu2Atlas, this.activity, "bg.png");

        try
        {
            this.menu2Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
            this.menu2Atlas.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }


    //---------------------------------------------
		    // Game Objects Images Loader
		    //---------------------------------------------

    private void Game_1()
    {
        // the path inside the assets folder
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        // loading the first sets of game images
        this.game1Atlas = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 600, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // block is split like sounds, into two frames side by side. share and notify are also
        // loaded into this game atlas, so they exist only after Game_1 has run.
        this.block = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.game1Atlas, this.activity, "block.png", 2, 1);
        this.exit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "exit.png");
        this.reset = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "reset.png");
        this.timer = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "timer.png");
        this.bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "bar.png");
        this.home = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "home.png");
        this.ribbon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "ribbon.png");
        this.btn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "btn.png");
        this.share = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "share.png");
        this.notify = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "notify.png");
        this.shadow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game1Atlas, this.activity, "shadow.png");


        try
        {
            this.game1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
            this.game1Atlas.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    private void Game_2()
    {
        // the path inside the assets folder
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        // loading the second sets of game images
        this.game2Atlas = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 370, 370, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each single-image atlas here and in Game_3 must cover its image plus the builder's
        // one-pixel margins.
        this.square = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game2Atlas, this.activity, "square.png");

        try
        {
            this.game2Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
            this.game2Atlas.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    private void Game_3()
    {
        // the path inside the assets folder
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        // loading the third sets of game images
        this.game3Atlas = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 646, 646, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.burst = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.game3Atlas, this.activity, "burst.png");

        try
        {
            this.game3Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
            this.game3Atlas.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    //---------------------------------------------
		    // Fonts Loader
		    //---------------------------------------------

    private void fonts(){
        //SIZE 18
        ITexture Font18 = new BitmapTextureAtlas(this.activity.getTextureManager(), 480, 164, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each size gets a plain BitmapTextureAtlas, not a buildable one, and the font fills it
        // with glyphs itself. All six sizes use font.ttf from the assets root, antialiased and
        // white.
        this.size18 = FontFactory.createFromAsset(this.activity.getFontManager(), Font18, this.activity.getAssets(), "font.ttf", 18, true, Color.rgb(255, 255, 255));
        // load uploads the font's texture. Glyphs are added to it as text needs them, so the
        // texture size limits how many distinct characters a size can hold.
        this.size18.load();

        //SIZE 22
        ITexture Font22 = new BitmapTextureAtlas(this.activity.getTextureManager(), 480, 216, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.size22 = FontFactory.createFromAsset(this.activity.getFontManager(), Font22, this.activity.getAssets(), "font.ttf", 22, true, Color.rgb(255, 255, 255));
        this.size22.load();

        //SIZE 30
        ITexture Font30 = new BitmapTextureAtlas(this.activity.getTextureManager(), 480, 280, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.size30 = FontFactory.createFromAsset(this.activity.getFontManager(), Font30, this.activity.getAssets(), "font.ttf", 30, true, Color.rgb(255, 255, 255));
        this.size30.load();

        //SIZE 34
        ITexture Font34 = new BitmapTextureAtlas(this.activity.getTextureManager(), 480, 280, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.size34 = FontFactory.createFromAsset(this.activity.getFontManager(), Font34, this.activity.getAssets(), "font.ttf", 34, true, Color.rgb(255, 255, 255));
        this.size34.load();

        //SIZE 50
        ITexture Font50 = new BitmapTextureAtlas(this.activity.getTextureManager(), 500, 400, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.size50 = FontFactory.createFromAsset(this.activity.getFontManager(), Font50, this.activity.getAssets(), "font.ttf", 50, true, Color.rgb(255, 255, 255));
        this.size50.load();

        //SIZE 90
        ITexture Font90 = new BitmapTextureAtlas(this.activity.getTextureManager(), 480, 280, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Sizes 30, 34 and 90 all use a 480 x 280 texture, so far fewer glyphs fit at 90 pixels
        // than at 30.
        this.size90 = FontFactory.createFromAsset(this.activity.getFontManager(), Font90, this.activity.getAssets(), "font.ttf", 90, true, Color.rgb(255, 255, 255));
        this.size90.load();
    }


    //---------------------------------------------
		    // Audio Loader
		    //---------------------------------------------

    private void loadGameAudio()
    {
        try
        {
            // Sounds come from mfx/ under the assets folder; this base path is static, so it is
            // set before the four create calls.
            SoundFactory.setAssetBasePath("mfx/");
            this.click_S = SoundFactory.createSoundFromAsset(activity.getSoundManager(), this.activity, "click.ogg");
            this.type_S = SoundFactory.createSoundFromAsset(activity.getSoundManager(), this.activity, "type.ogg");
            this.wrong_S = SoundFactory.createSoundFromAsset(activity.getSoundManager(), this.activity, "wrong.ogg");
            this.score_S = SoundFactory.createSoundFromAsset(activity.getSoundManager(), this.activity, "score.ogg");

        }
        catch (final Exception e)
        {
            // The texture loaders only log their failures, but any audio failure stops loading
            // with an unchecked exception, and the sounds after the failing one are not created.
            throw new RuntimeException("Error while loading audio", e);
        }
    }

    public void loadGameResources()
    {
        // Order matters here only through the static asset base paths, and each loader sets its
        // own. The splash atlas is separate and is not touched here.
        Menu_1();
        Menu_2();
        Game_1();
        Game_2();
        Game_3();
        fonts();
        loadGameAudio();
    }

    public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom)
    {
        // Each call overwrites all four handles on the one instance. It must run before intro,
        // loadGameResources, any BaseScene, and the first use of SceneManager, which copies engine
        // when its own instance is created.
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static ResourcesManager getInstance()
    {
        // INSTANCE is created eagerly when the class loads, so this never returns null, but its
        // handles are null until prepareManager runs.
        return INSTANCE;
    }
}
