package com.solnotec.home;

import com.solnotec.HarpaGraph;
import com.solnotec.util.ActivityScope;

import dagger.Component;

/**
 * This is a Dagger component.
 * <P>
 * Dagger components connect {@code Inject} requests with {@code Provider} methods in {@code Module}.
 */
@ActivityScope
@Component(dependencies = HarpaGraph.class, modules = HomeModule.class)
public interface HomeComponent {

    /**
     * Fills the activity's fields annotated with Inject.
     */
    void inject(HomeActivity activity);
}
