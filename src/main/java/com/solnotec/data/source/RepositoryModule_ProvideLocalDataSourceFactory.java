/*
 * Adapts RepositoryModule.provideLocalDataSource to Dagger's Factory interface. It keeps the
 * module and the providers of both API dependencies, and on each get it fetches them and calls the
 * module method.
 */
package com.solnotec.data.source;

import com.solnotec.data.source.local.LocalDataSource;
import com.solnotec.data.source.local.api.RealmApi;
import com.solnotec.data.source.local.api.SharedPrefsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final RepositoryModule module;
  private final Provider<SharedPrefsApi> prefApiProvider;
  private final Provider<RealmApi> realmApiProvider;

  public RepositoryModule_ProvideLocalDataSourceFactory(RepositoryModule module, Provider<SharedPrefsApi> prefApiProvider, Provider<RealmApi> realmApiProvider) {
    // These assert checks run only when assertions are enabled in the JVM. Otherwise null
    // arguments are stored and fail later, inside get.
    assert module != null;
    this.module = module;
    assert prefApiProvider != null;
    this.prefApiProvider = prefApiProvider;
    assert realmApiProvider != null;
    this.realmApiProvider = realmApiProvider;
  }

  @Override
  public LocalDataSource get() {
    // No caching happens here, so each get builds a new source. If the module method returns null,
    // checkNotNull throws NullPointerException with this message, because the provides method is
    // not marked Nullable.
    return Preconditions.checkNotNull(
        module.provideLocalDataSource(prefApiProvider.get(), realmApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalDataSource> create(RepositoryModule module, Provider<SharedPrefsApi> prefApiProvider, Provider<RealmApi> realmApiProvider) {
    return new RepositoryModule_ProvideLocalDataSourceFactory(module, prefApiProvider, realmApiProvider);
  }
}
