package com.solnotec;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Sets up the libraries at start and holds the app-wide graph, built once here, that every screen
 * reads through getHarpaGraph().
 */
public class HarpaApplication extends Application {

    private HarpaComponent mHarpaComponent;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm comes first: the graph's data sources open it when they are first used.
        Realm.init(this);
        // The Facebook SDK is given the application context, not an activity.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The debug tree is planted only when Constants.DEBUG is set; with no tree, Timber's calls
        // log nothing.
        if (Constants.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }

        // Built last, after the libraries are set up; getHarpaGraph returns null until this runs.
        mHarpaComponent = DaggerHarpaComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public HarpaComponent getHarpaGraph() {
        return mHarpaComponent;
    }

    /**
     * Made on first use and then shared, so every screen reports through one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        // Synchronized, so two threads asking at once still share one tracker.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-000000-0");
        }
        return mTracker;
    }
}
