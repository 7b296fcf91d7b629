/*
 * Builds a SongDetailsComponent that holds no providers or state. The builder only requires that a
 * HarpaGraph was supplied. The module setter checks its argument and then discards it.
 */
package com.solnotec.songdetails;

import com.solnotec.HarpaGraph;

import dagger.internal.Preconditions;

public final class DaggerSongDetailsComponent implements SongDetailsComponent {
  private DaggerSongDetailsComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HarpaGraph harpaGraph;

    private Builder() {}

    /**
     * Throws an IllegalStateException if harpaGraph was never set, even though the component keeps
     * nothing from it.
     */
    public SongDetailsComponent build() {
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerSongDetailsComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder songDetailsModule(SongDetailsModule songDetailsModule) {
      // A null module still throws a NullPointerException here, although a non-null one is
      // dropped.
      Preconditions.checkNotNull(songDetailsModule);
      return this;
    }

    public Builder harpaGraph(HarpaGraph harpaGraph) {
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}
