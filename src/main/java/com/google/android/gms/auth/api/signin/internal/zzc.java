/*
 * Implements the Google Sign-In API calls: building the sign-in intent through the connected
 * client, turning a returned intent back into a result, and revoking access. revokeAccess runs
 * zzaie on the zzk instance for the context and zzaqb on every client from zzaqa before it queues
 * its operation.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zzac;
import com.google.android.gms.internal.zzqc;

public class zzc implements GoogleSignInApi {
    @Override
    public Intent getSignInIntent(GoogleApiClient apiClient) {
        zzac.zzy(apiClient);
        return apiClient.zza(Auth.fS).zzaht();
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Returns null only when there is no intent or it carries neither extra; an intent with
        // just one of the two still produces a result, with the missing part null.
        if (data == null || (!data.hasExtra("googleSignInStatus") && !data.hasExtra("googleSignInAccount"))) {
            return null;
        }
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
        Status status = (Status) data.getParcelableExtra("googleSignInStatus");
        // A present account replaces whatever status the intent carried with Status.vY.
        if (googleSignInAccount != null) {
            status = Status.vY;
        }
        return new GoogleSignInResult(googleSignInAccount, status);
    }

    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient apiClient) {
        zzk.zzbd(apiClient.getContext()).zzaie();
        for (GoogleApiClient client : GoogleApiClient.zzaqa()) {
            client.zzaqb();
        }
        // The queued operation is tied to the sign-in API through zza; it calls zzoj on the
        // connected service and then sets Status.vY as its result.
        return apiClient.zzd(new zza<Status>(apiClient) {
            protected void zza(zzd clientImpl) {
                ((zze) clientImpl.zzaqj()).zzoj();
                zza(Status.vY);
            }
        });
    }

    abstract class zza<R extends Result> extends zzqc.zza<R, zzd> {
        public zza(GoogleApiClient googleApiClient) {
            super(Auth.GOOGLE_SIGN_IN_API, googleApiClient);
        }
    }
}
