// Stand-in for Play services' analytics Tracker (analytics): sends hits, here to the log (tag
// "Analytics") with the tracking id and the current screen name; no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Analytics";

    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>(params);
        hit.put("trackingId", mTrackingId);
        hit.put("screenName", mScreenName);
        Log.i(TAG, "hit " + hit);
    }
}
