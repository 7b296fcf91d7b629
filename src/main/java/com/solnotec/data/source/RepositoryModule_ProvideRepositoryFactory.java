/*
 * Adapts RepositoryModule.provideRepository to Dagger's Factory interface. On each get it pulls a
 * local and a remote source from their providers and lets the module combine them into a
 * Repository, rejecting a null result.
 */
package com.solnotec.data.source;

import com.solnotec.data.source.local.LocalDataSource;
import com.solnotec.data.source.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final RepositoryModule module;
  private final Provider<LocalDataSource> localDataSourceProvider;
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public RepositoryModule_ProvideRepositoryFactory(RepositoryModule module, Provider<LocalDataSource> localDataSourceProvider, Provider<RemoteDataSource> remoteDataSourceProvider) {
    // These assert checks run only when the JVM has assertions enabled, so they guard construction
    // only in that mode.
    assert module != null;
    this.module = module;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public Repository get() {
    // The local source is fetched first, then the remote one, and each get builds a new Repository
    // from them. Any caching has to come from how these providers and this factory are wrapped. A
    // null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository> create(RepositoryModule module, Provider<LocalDataSource> localDataSourceProvider, Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new RepositoryModule_ProvideRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }
}
