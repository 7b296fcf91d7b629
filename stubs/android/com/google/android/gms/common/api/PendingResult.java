// Stand-in for Play services' PendingResult (common.api): the outcome of a call queued on a
// GoogleApiClient.
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
    /**
     * The result the call set; calls here run as soon as they are queued, so it is already there.
     */
    R await();
}
