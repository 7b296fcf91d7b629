/*
 * Declares the fragment-scoped profile component, built on HarpaGraph and ProfileModule, that
 * injects ProfileFragment.
 */
package com.solnotec.profile;

import com.solnotec.HarpaGraph;
import com.solnotec.util.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = HarpaGraph.class, modules = ProfileModule.class)
public interface ProfileComponent {
    void inject(ProfileFragment fragment);
}
