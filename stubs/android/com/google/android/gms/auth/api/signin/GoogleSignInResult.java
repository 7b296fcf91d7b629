// Stand-in for Play services' GoogleSignInResult (auth.api.signin): a sign-in's status and, when it
// worked, the account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final GoogleSignInAccount mAccount;
    private final Status mStatus;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        mAccount = account;
        mStatus = status;
    }

    /**
     * A result without a status did not succeed.
     */
    public boolean isSuccess() {
        return mStatus != null && mStatus.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return mAccount;
    }
}
