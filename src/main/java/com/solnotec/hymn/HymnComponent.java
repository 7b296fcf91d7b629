/*
 * Fragment-scoped component that fills HymnFragment from HymnModule and HarpaGraph objects.
 */
package com.solnotec.hymn;

import com.solnotec.HarpaGraph;
import com.solnotec.util.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = HymnModule.class, dependencies = HarpaGraph.class)
interface HymnComponent {
    void inject(HymnFragment fragment);
}
