/*
 * Declares what the dependency graph exposes: the Repository and the application Context, plus
 * member injection for two activities.
 */
package com.solnotec;

import android.content.Context;

import com.solnotec.boletim.BoletimActivity;
import com.solnotec.data.source.Repository;
import com.solnotec.songdetails.SongDetailsActivity;

public interface HarpaGraph {

  Repository getHarpaRepository();

  Context getApplicationContext();

  void inject(SongDetailsActivity activity);

  void inject(BoletimActivity activity);
}
