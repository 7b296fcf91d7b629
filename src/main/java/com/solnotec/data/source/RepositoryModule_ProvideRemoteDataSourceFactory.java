/*
 * Adapts RepositoryModule.provideRemoteDataSource to Dagger's Factory interface. It holds the
 * module, the API service provider and the provider of the deviceToken-qualified String, and
 * passes both values to the module on each get.
 */
package com.solnotec.data.source;

import com.solnotec.data.source.remote.RemoteDataSource;
import com.solnotec.data.source.remote.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final RepositoryModule module;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<String> deviceTokenProvider;

  public RepositoryModule_ProvideRemoteDataSourceFactory(RepositoryModule module, Provider<ApiService> apiServiceProvider, Provider<String> deviceTokenProvider) {
    // These assert checks run only when assertions are enabled. Otherwise a null provider shows up
    // as a NullPointerException at get.
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert deviceTokenProvider != null;
    this.deviceTokenProvider = deviceTokenProvider;
  }

  @Override
  public RemoteDataSource get() {
    // On every get, the API service and the device token are fetched from their providers before
    // the module builds a new remote source. A null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideRemoteDataSource(apiServiceProvider.get(), deviceTokenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteDataSource> create(RepositoryModule module, Provider<ApiService> apiServiceProvider, Provider<String> deviceTokenProvider) {
    return new RepositoryModule_ProvideRemoteDataSourceFactory(module, apiServiceProvider, deviceTokenProvider);
  }
}
