package com.solnotec;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands the application to the graph as its Context, so what is built from it does not hold an
 * activity.
 */
@dagger.Module
@Singleton
public class ApplicationModule {
    private final Application mApplication;

    public ApplicationModule(Application application) {
        // HarpaApplication passes itself in, so every Context the graph injects is that one
        // application.
        mApplication = application;
    }

    /**
     * Not scoped itself: it always returns the same application, so each get() gives one object.
     */
    @Provides
    Context provideContext() {
        return mApplication;
    }
}
