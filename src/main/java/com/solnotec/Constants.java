/*
 * Gathers app-wide constants: the debug and mock-data switches, site and social links, on-device
 * storage paths, intent extra keys, a request code, result codes and share targets. All are
 * compile-time constants except the storage paths, which are built from the external storage
 * directory when the class first loads.
 */
package com.solnotec;

import android.os.Environment;

public final class Constants {

    public static final boolean DEBUG = true;

    /**
     * The staging and production domains hold the same value.
     */
    public static final String DOMAIN_STG = "http://songbook.example";
    public static final String DOMAIN_PROD = "http://songbook.example";
    public static final String URL_SUBMIT_EMAIL = "/mobile_submit_email.php";
    public static final String SITE_URL = "http://songbook.example/";
    public static final String BLOG_URL = "http://songbook.example/artigos-recentes/";
    public static final String STORE_URL = "http://songbook.example/shop/";
    public static final String HELP_URL = "http://songbook.example/perguntas-e-respostas/";
    public static final String FACEBOOK_URL = "https://www.facebook.com/songbookapp";
    public static final String TWITTER_URL = "https://twitter.com/songbookapp";
    public static final String INSTAGRAM_URL = "http://instagram.com/songbookapp";

    /**
     * Resolved once at class load. For example, a storage path of /storage/emulated/0 gives
     * /storage/emulated/0/.harpa-data/, and the MP3 entries below append mp3/ and mp3/cache.mp3 to
     * it; the leading dot makes the folder hidden.
     */
    public static final String HARPA_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/.harpa-data/";
    public static final String MP3_FOLDER = HARPA_FOLDER + "mp3/";
    public static final String MP3_CACHE_FILE = HARPA_FOLDER + "mp3/cache.mp3";

    /**
     * Keys for intent extras.
     */
    public static final String INTENT_KEY_SCREEN = "intent_key_screen";
    public static final String SONG_INTENT = "song_intent";
    public static final String IS_FAVORITE_INTENT = "is_favorite_intent";
    public static final String TONE_INTENT = "tone_intent";
    public static final String SONG_TITLE_INTENT = "song_title_intent";
    public static final String CHORDS_INTENT = "chords_intent";
    public static final String HELP_EMAIL_TITLE = "Harpa Crista Support";
    public static final String ADMIN_EMAIL_ADDRESS = "contact@songbook.example";

    public static final int SONG_DETAIL_REQUEST_CODE = 11;

    public static final int CODE_SUCCESS = 100;
    public static final int CODE_INVALID_PARAM = 101;
    public static final int CODE_SQL_ERROR = 102;
    public static final boolean USE_MOCK_DATA = false;
    public static final String BASE_UPDATE_TIME = "0";
    public static final String CHARSET = "UTF-8";

    //SHARE CONSTANTS
    public static final String FACEBOOK_USERID = "fb://profile/000000000000000";
    /**
     * App-scheme URIs that address a profile inside the social apps rather than in a browser.
     */
    public static final String TWITTER_USERID = "twitter://user?user_id=0000000000";
    public static final String INSTAGRAM_USERID = "http://instagram.com/_u/songbookapp";
    /**
     * Package names of those same social apps, listed in the same order as the URIs above.
     */
    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    /**
     * The prefix ends in an href= query parameter that still awaits a page address.
     */
    public static final String FACEBOOK_PREFIX_LINK = "fb://facewebmodal/f?href=";

}
