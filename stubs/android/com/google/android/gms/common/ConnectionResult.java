// Stand-in for Play services' ConnectionResult (common): why a GoogleApiClient could not connect.
package com.google.android.gms.common;

public final class ConnectionResult {
    private final String mErrorMessage;

    public ConnectionResult(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
