package com.norvolio.manager;

/**
 * Static accessors over settings, which must be assigned before any call. Each setter commits its
 * own edit, so updating several keys means several commits. Renaming a key string orphans the
 * stored value, and reads then fall back to their defaults.
 */
public class Database {

    public static SecurePreferences settings;

    private static final String AD_STATUS = "ad_status";
    private static final String KEY_ADS = "Ads";
    private static final String KEY_SOUND = "Sound";
    private static final String KEY_HOW = "How";
    private static final String ADSHUB = "adshub";
    private static final String KEY_SCORE = "Score";
    private static final String KEY_LEVEL = "Level";
    private static final String KEY_WORDS = "Words";
    private static final String KEY_LEVEL_EDGE = "Level_Edge";
    private static final String KEY_NOTIFY = "Notify";

    // ADS (SHOW / HIDE) (TRUE / FALSE)
    public static void setAds(boolean Ads) {settings.edit().putBoolean(KEY_ADS, Ads).commit();}
    public static boolean isAds(){return settings.getBoolean(KEY_ADS, true);} // Default value is true

    // AD STATUS
    public static void setAdStatus(int AdStatus) {settings.edit().putInt(AD_STATUS, AdStatus).commit();}
    public static int getAdStatus() {return settings.getInt(AD_STATUS, 0);} // Default value is 0

    // SOUND (SHOW / HIDE) (TRUE / FALSE)
    public static void setSound(boolean Sound) {settings.edit().putBoolean(KEY_SOUND, Sound).commit();}
    public static boolean isSound(){return settings.getBoolean(KEY_SOUND, true);} // Default value is true

    // HOWTO (SHOW / HIDE) (TRUE / FALSE)
    public static void setHow(boolean How) {settings.edit().putBoolean(KEY_HOW, How).commit();}
    public static boolean isHow(){return settings.getBoolean(KEY_HOW, true);} // Default value is true

    // HI SCORE
    public static void setHiScore(int Score) {settings.edit().putInt(KEY_SCORE, Score).commit();}
    public static int getHiScore() {return settings.getInt(KEY_SCORE, 0);} // Default value is 0

    // ADS HUB
    public static void setADSHUB(int value) {
        // Stores the adhub turn, from 1 to 4. The default of 1 means Unity's turn comes first.
        settings.edit().putInt(ADSHUB, value).commit();
    }
    public static int getADSHUB() {
        return settings.getInt(ADSHUB, 1);
    } // Default value is 1


    // The current Level
    public static void setLevel(int Level) {settings.edit().putInt(KEY_LEVEL, Level).commit();}
    /**
     * Level defaults to 1 and edge to 5, not 0 like the score and word counters.
     */
    public static int getLevel() {return settings.getInt(KEY_LEVEL, 1);} // Default value is 1

    // The words count
    public static void setWords(int qno) {settings.edit().putInt(KEY_WORDS, qno).commit();}
    public static int getWords() {return settings.getInt(KEY_WORDS, 0);} // Default value is 0

    // The EDGE
    public static void setEdge(int edge) {settings.edit().putInt(KEY_LEVEL_EDGE, edge).commit();}
    public static int getEdge() {return settings.getInt(KEY_LEVEL_EDGE, 5);} // Default value is 5

    // Notification gameplay
    public static void setNotify(boolean value) {settings.edit().putBoolean(KEY_NOTIFY, value).commit();}
    /**
     * Unlike the other flags, this one defaults to false.
     */
    public static boolean getNotify() { return settings.getBoolean(KEY_NOTIFY, false);}
    // the value is false by default

}
