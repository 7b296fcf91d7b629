/*
 * Empty activity-scoped module that provides nothing to the graph.
 */
package com.solnotec.songdetails;

import com.solnotec.util.ActivityScope;

@ActivityScope
@dagger.Module
public class SongDetailsModule {

    public SongDetailsModule() {
    }
}
