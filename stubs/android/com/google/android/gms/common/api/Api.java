// Stand-in for Play services' Api (common.api): an API a GoogleApiClient is built with (taking
// options of type O), the key its client is found by, and how that client is made.
package com.google.android.gms.common.api;

import android.content.Context;

public final class Api<O> {

    /**
     * Finds the client of type C that a GoogleApiClient made for an API.
     */
    public static final class ClientKey<C> {
    }

    public interface ClientBuilder<C, O> {
        C build(Context context, O options);
    }

    private final ClientKey<?> mKey;
    private final ClientBuilder<?, O> mBuilder;

    public <C> Api(ClientKey<C> key, ClientBuilder<C, O> builder) {
        mKey = key;
        mBuilder = builder;
    }

    public ClientKey<?> getKey() {
        return mKey;
    }

    @SuppressWarnings("unchecked")
    Object buildClient(Context context, Object options) {
        return mBuilder.build(context, (O) options);
    }
}
