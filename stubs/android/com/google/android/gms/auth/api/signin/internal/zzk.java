// Stand-in for Play services' sign-in store (auth.api.signin.internal.zzk): the sign-in state kept
// for the app in its SharedPreferences; zzaie() clears it.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class zzk {
    private final SharedPreferences mPrefs;

    private zzk(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static zzk zzbd(Context context) {
        return new zzk(context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE));
    }

    public void zzaie() {
        mPrefs.edit().clear().apply();
    }
}
