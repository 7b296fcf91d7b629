/*
 * Fragment-scoped component that combines OfflineSongsModule with the HarpaGraph dependency and
 * can inject each of the two offline-songs dialogs.
 */
package com.solnotec.offlinesongs;

import com.solnotec.HarpaGraph;
import com.solnotec.util.FragmentScope;

import dagger.Component;

@FragmentScope
@Component (modules = OfflineSongsModule.class, dependencies = HarpaGraph.class)
public interface OfflineSongsComponent {

    void inject (OfflineSongsFragmentDialog fragment);

    void inject (OfflineInformationDialog fragment);
}
