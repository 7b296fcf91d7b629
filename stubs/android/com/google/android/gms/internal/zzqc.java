// Stand-in for Play services' queued-call holder (internal.zzqc): zzqc.zza is a call bound to one
// API; GoogleApiClient.zzd runs it on that API's client, and the call sets its result with zza(R).
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class zzqc {

    public abstract static class zza<R extends Result, A> implements PendingResult<R> {
        private final Api<?> mApi;
        private R mResult;

        /**
         * The client the call is queued on is the one passed to GoogleApiClient.zzd.
         */
        protected zza(Api<?> api, GoogleApiClient googleApiClient) {
            mApi = api;
        }

        protected abstract void zza(A client);

        protected final void zza(R result) {
            mResult = result;
        }

        public Api<?> getApi() {
            return mApi;
        }

        @SuppressWarnings("unchecked")
        public void run(Object client) {
            zza((A) client);
        }

        /**
         * Null if no result was set; Play services' await would block.
         */
        @Override
        public R await() {
            return mResult;
        }
    }
}
