// Stand-in for Play services' PublisherAdView (ads.doubleclick): the ad banner, built from a
// layout. There is no ad network here: it shows the plain placeholder "Anúncio", and loadAd only
// logs the request.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class PublisherAdView extends TextView {
    private static final String TAG = "PublisherAdView";

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("Anúncio");
    }

    public void loadAd(PublisherAdRequest request) {
        Log.i(TAG, "loadAd: no ad network, the placeholder stays");
    }
}
