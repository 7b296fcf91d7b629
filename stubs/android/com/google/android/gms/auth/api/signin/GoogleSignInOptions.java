// Stand-in for Play services' GoogleSignInOptions (auth.api.signin): what a sign-in asks for, the
// id token for a server's client id and the e-mail address.
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only a server client id and an e-mail flag, unlike Play services' class with its scopes;
 * requestIdToken accepts null unchecked.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String mServerClientId;
    private final boolean mRequestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        mServerClientId = serverClientId;
        mRequestEmail = requestEmail;
    }

    public String getServerClientId() {
        return mServerClientId;
    }

    public boolean isEmailRequested() {
        return mRequestEmail;
    }

    public static final class Builder {
        private String mServerClientId;
        private boolean mRequestEmail;

        public Builder(GoogleSignInOptions options) {
            mServerClientId = options.mServerClientId;
            mRequestEmail = options.mRequestEmail;
        }

        public Builder requestIdToken(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            mRequestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mServerClientId, mRequestEmail);
        }
    }
}
