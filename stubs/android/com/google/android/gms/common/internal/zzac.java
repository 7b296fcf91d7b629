// Stand-in for Play services' argument checks (common.internal.zzac): zzy rejects null.
package com.google.android.gms.common.internal;

public final class zzac {
    private zzac() {
    }

    public static <T> T zzy(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
