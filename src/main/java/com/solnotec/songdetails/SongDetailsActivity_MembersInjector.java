/*
 * Sets the mRepository field of a SongDetailsActivity from a RepositoryDecorator provider, calling
 * the provider once for each injection.
 */
package com.solnotec.songdetails;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SongDetailsActivity_MembersInjector implements MembersInjector<SongDetailsActivity> {
  private final Provider<RepositoryDecorator> mRepositoryProvider;

  public SongDetailsActivity_MembersInjector(Provider<RepositoryDecorator> mRepositoryProvider) {  
    assert mRepositoryProvider != null;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<SongDetailsActivity> create(Provider<RepositoryDecorator> mRepositoryProvider) {  
      return new SongDetailsActivity_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(SongDetailsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the activity gets a shared or a new decorator depends on the provider passed to the
    // constructor.
    instance.mRepository = mRepositoryProvider.get();
  }

  /**
   * Sets the same field without the null check, so a null instance fails on the assignment itself.
   */
  public static void injectMRepository(SongDetailsActivity instance, Provider<RepositoryDecorator> mRepositoryProvider) {  
    instance.mRepository = mRepositoryProvider.get();
  }
}
