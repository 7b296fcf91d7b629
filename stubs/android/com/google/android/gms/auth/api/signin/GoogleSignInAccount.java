// Stand-in for Play services' GoogleSignInAccount (auth.api.signin): the signed-in account, with
// the id token the app's server checks. Parcelable so it can travel in an Intent's extras.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    private final String mIdToken;

    public GoogleSignInAccount(String idToken) {
        mIdToken = idToken;
    }

    public String getIdToken() {
        return mIdToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mIdToken);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
