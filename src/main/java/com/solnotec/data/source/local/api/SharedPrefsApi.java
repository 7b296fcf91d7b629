package com.solnotec.data.source.local.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.solnotec.Constants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The app's settings in the default SharedPreferences. A key that was never written reads as its
 * default below; favourite song numbers are kept in one comma-separated string, in the order added.
 */
public class SharedPrefsApi {

    private static final String PREF_FAVORITE_SONGS = "pref_favorite_songs";
    private static final String SEPARATOR = ",";

    private SharedPreferences mPrefs;

    @Inject
    public SharedPrefsApi(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        mPrefs.edit().putString(key, value).apply();
    }

    public void put(String key, Boolean value) {
        // A null value throws NullPointerException on unboxing; the Long overload below does the
        // same.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    /**
     * Reads the value stored under key as clazz (String, Boolean or Long), or the key's default when
     * nothing is stored.
     */
    public <T> T get(String key, Class<T> clazz) {
        if (!mPrefs.contains(key)) {
            // A key with no default gives null. The cast throws when the default's type differs
            // from clazz, e.g. "pref_last_mp3_update_time" read as Boolean.
            return clazz.cast(getDefault(key));
        }
        Object value;
        if (clazz == Boolean.class) {
            value = mPrefs.getBoolean(key, false);
        } else if (clazz == Long.class) {
            value = mPrefs.getLong(key, 0L);
        } else {
            // Any clazz other than Boolean or Long reads a String, so the cast below throws unless
            // clazz is String.
            value = mPrefs.getString(key, null);
        }
        return clazz.cast(value);
    }

    /**
     * A first launch counts as the first load, the offline prompt is on until the user turns it
     * off, update times start at the beginning and no token is an empty one. Other keys have none.
     */
    private static Object getDefault(String key) {
        switch (key) {
            case "pref_is_first_time_load_data":
            case "pref_show_mp3_offline_dialog":
                return true;
            case "pref_last_mp3_update_time":
                return 0L;
            case "pref_last_update_time":
                return Constants.BASE_UPDATE_TIME;
            case "pref_access_token":
                return "";
            default:
                return null;
        }
    }

    /**
     * Adds the song at the end of the favourites unless it is there already.
     */
    public void putFavoriteSong(long songNo) {
        List<Long> favorites = getFavoriteSongs();
        // The long is boxed, so contains compares by value.
        if (!favorites.contains(songNo)) {
            favorites.add(songNo);
            saveFavoriteSongs(favorites);
        }
    }

    public void removeFavoriteSong(long songNo) {
        List<Long> favorites = getFavoriteSongs();
        // Nothing is written when the song was not among the favourites.
        if (favorites.remove(Long.valueOf(songNo))) {
            saveFavoriteSongs(favorites);
        }
    }

    public List<Long> getFavoriteSongs() {
        List<Long> favorites = new ArrayList<>();
        // Empty when nothing was ever saved. Splitting "" gives one empty piece, which is skipped
        // below. "3,7" gives [3, 7].
        String stored = mPrefs.getString(PREF_FAVORITE_SONGS, "");
        for (String songNo : stored.split(SEPARATOR)) {
            if (!songNo.isEmpty()) {
                // A piece that is not a number throws NumberFormatException.
                favorites.add(Long.parseLong(songNo));
            }
        }
        return favorites;
    }

    private void saveFavoriteSongs(List<Long> favorites) {
        // [3, 7] is stored as "3,7", and an empty list as "".
        mPrefs.edit().putString(PREF_FAVORITE_SONGS, TextUtils.join(SEPARATOR, favorites)).apply();
    }
}
