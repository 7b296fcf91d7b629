// Stand-in for Play services' Auth (auth.api): the Google sign-in API a GoogleApiClient is built
// with, the key of its client (fS), and GoogleSignInApi, which is the app's own signin.internal.zzc.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzc;
import com.google.android.gms.auth.api.signin.internal.zzd;
import com.google.android.gms.common.api.Api;

public final class Auth {
    private Auth() {
    }

    public static final Api.ClientKey<zzd> fS = new Api.ClientKey<>();

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>(fS, zzd::new);

    public static final GoogleSignInApi GoogleSignInApi = new zzc();
}
