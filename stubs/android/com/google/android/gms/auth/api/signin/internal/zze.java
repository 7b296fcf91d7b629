// Stand-in for Play services' sign-in service (auth.api.signin.internal.zze). With no sign-in
// server, the app's access lives only in this install's sign-in store, so revoking it (zzoj)
// clears that store.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

public class zze {
    private final Context mContext;

    zze(Context context) {
        mContext = context;
    }

    public void zzoj() {
        zzk.zzbd(mContext).zzaie();
    }
}
