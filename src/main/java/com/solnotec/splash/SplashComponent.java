/*
 * Activity-scoped graph built on HarpaGraph and SplashModule, whose single entry point fills a
 * SplashActivity.
 */
package com.solnotec.splash;

import com.solnotec.HarpaGraph;
import com.solnotec.util.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = HarpaGraph.class, modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
