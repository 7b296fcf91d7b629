// Stand-in for Play services' InstanceID (iid): an id for this install of the app, a random UUID
// made on first use and kept in the app's SharedPreferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceID {
    private static final String KEY_ID = "id";

    private final SharedPreferences mPrefs;

    private InstanceID(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getSharedPreferences("instance_id", Context.MODE_PRIVATE));
    }

    public String getId() {
        synchronized (InstanceID.class) {
            String id = mPrefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                mPrefs.edit().putString(KEY_ID, id).apply();
            }
            return id;
        }
    }
}
