package com.solnotec.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts from assets/fonts/, each loaded once and then shared. Example: get("open-sans")
 * reads fonts/open-sans.ttf on the first call only.
 */
public final class FontCache {

    private static FontCache sInstance;

    private final Context mContext;
    private final Map<String, Typeface> mFonts = new HashMap<>();

    private FontCache(Context context) {
        mContext = context;
    }

    /**
     * One cache per application.
     */
    public static synchronized FontCache getInstance(Context context) {
        // Holding the application context keeps the static instance from keeping an activity
        // alive.
        Context appContext = context.getApplicationContext();
        // A different application context replaces the cache along with every font loaded so far.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new FontCache(appContext);
        }
        return sInstance;
    }

    public synchronized Typeface get(String name) {
        Typeface typeface = mFonts.get(name);
        if (typeface == null) {
            // If loading throws, nothing is stored, so the next call tries again.
            typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + name + ".ttf");
            mFonts.put(name, typeface);
        }
        return typeface;
    }
}
