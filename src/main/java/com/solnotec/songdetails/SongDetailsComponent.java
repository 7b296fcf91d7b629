/*
 * Graph for song details built on HarpaGraph and SongDetailsModule.
 */
package com.solnotec.songdetails;

import com.solnotec.HarpaGraph;

import dagger.Component;

@Component(dependencies = HarpaGraph.class, modules = SongDetailsModule.class)
public interface SongDetailsComponent {
}
