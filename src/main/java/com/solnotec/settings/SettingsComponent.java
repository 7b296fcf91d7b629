/*
 * Declares a fragment-scoped injector for SettingsFragment that draws on HarpaGraph and
 * SettingsModule bindings.
 */
package com.solnotec.settings;

import com.solnotec.HarpaGraph;
import com.solnotec.util.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = HarpaGraph.class, modules = SettingsModule.class)
public interface SettingsComponent {

    void inject(SettingsFragment fragment);
}
