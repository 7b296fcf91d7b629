/*
 * Supplies a DialogManager and a Navigator, both built from the activity of the fragment given to
 * the constructor.
 */
package com.solnotec.settings;

import android.support.v4.app.Fragment;

import com.solnotec.Navigator;
import com.solnotec.util.DialogManager;
import com.solnotec.util.FragmentScope;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class SettingsModule {

    private Fragment mFragment;

    public SettingsModule(Fragment frag) {
        mFragment = frag;
    }

    @FragmentScope
    @Provides
    DialogManager provideDialog() {
        // The activity is read when this method runs, not when the module is built, so the result
        // reflects the fragment's state at that moment.
        return new DialogManager(mFragment.getActivity());
    }

    @FragmentScope
    @Provides
    Navigator provideNavigator() {
        return new Navigator(mFragment.getActivity());
    }
}
