/*
 * Builds a Repository by calling its constructor directly with the local and remote sources from
 * two providers. It needs no RepositoryModule instance.
 */
package com.solnotec.data.source;

import com.solnotec.data.source.local.LocalDataSource;
import com.solnotec.data.source.remote.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<LocalDataSource> localDataSourceProvider;
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public Repository_Factory(Provider<LocalDataSource> localDataSourceProvider, Provider<RemoteDataSource> remoteDataSourceProvider) {
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public Repository get() {
    // A constructor cannot return null, so no null check is needed, unlike the module-based
    // factory. Each get creates a new instance.
    return new Repository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static Factory<Repository> create(Provider<LocalDataSource> localDataSourceProvider, Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new Repository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
}
