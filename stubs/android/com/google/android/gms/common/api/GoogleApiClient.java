// Stand-in for Play services' GoogleApiClient (common.api). There is no Play services process to
// connect to: a built client makes the client of each added API on first use (zza) and runs the
// calls queued on it (zzd) at once. zzaqa() lists the clients built in this process.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.zzqc;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private static final Set<GoogleApiClient> sClients =
            Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    private final Context mContext;
    private final Map<Api<?>, Object> mApis;
    private final Map<Api.ClientKey<?>, Object> mClients = new HashMap<>();

    private GoogleApiClient(Context context, Map<Api<?>, Object> apis) {
        mContext = context;
        mApis = apis;
    }

    public static Set<GoogleApiClient> zzaqa() {
        synchronized (sClients) {
            return new HashSet<>(sClients);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The client of the added API with this key, made on first use.
     */
    @SuppressWarnings("unchecked")
    public synchronized <C> C zza(Api.ClientKey<C> key) {
        Object client = mClients.get(key);
        if (client == null) {
            for (Map.Entry<Api<?>, Object> entry : mApis.entrySet()) {
                if (entry.getKey().getKey() == key) {
                    client = entry.getKey().buildClient(mContext, entry.getValue());
                }
            }
            if (client == null) {
                throw new IllegalArgumentException("The API was not added to this GoogleApiClient");
            }
            mClients.put(key, client);
        }
        return (C) client;
    }

    /**
     * Runs the call on the client of its API and hands it back as its pending result.
     */
    public <R extends Result, A> PendingResult<R> zzd(zzqc.zza<R, A> call) {
        call.run(zza(call.getApi().getKey()));
        return call;
    }

    /**
     * Forgets the clients made so far (the sign-in they served was cleared); the next call makes
     * new ones.
     */
    public synchronized void zzaqb() {
        mClients.clear();
    }

    public static final class Builder {
        private final Context mContext;
        private final Map<Api<?>, Object> mApis = new LinkedHashMap<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Nothing connects here, so no connection fails and the listener is never called.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            mApis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(mContext, new LinkedHashMap<>(mApis));
            synchronized (sClients) {
                sClients.add(client);
            }
            return client;
        }
    }
}
