// Stand-in for Play services' sign-in client (auth.api.signin.internal.zzd), made by a
// GoogleApiClient for Auth.GOOGLE_SIGN_IN_API. zzaht() gives the Intent that asks for a sign-in;
// no sign-in screen is installed here, so whoever starts it feeds the result back. zzaqj() gives
// the sign-in service (zze).
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class zzd {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context mContext;
    private final GoogleSignInOptions mOptions;

    public zzd(Context context, GoogleSignInOptions options) {
        mContext = context;
        mOptions = options;
    }

    /**
     * The request carries what the options ask for: the server's client id and the e-mail.
     */
    public Intent zzaht() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("serverClientId", mOptions.getServerClientId())
                .putExtra("requestEmail", mOptions.isEmailRequested());
    }

    public Object zzaqj() {
        return new zze(mContext);
    }
}
