/*
 * Builds a new SplashPresenter on every get() from a RepositoryDecorator pulled from the given
 * provider, without caching.
 */
package com.solnotec.splash;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<RepositoryDecorator> repositoryProvider;

  public SplashPresenter_Factory(Provider<RepositoryDecorator> repositoryProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashPresenter get() {  
    // Each presenter gets its own Handler, bound to the thread that calls get().
    return new SplashPresenter(repositoryProvider.get());
  }

  public static Factory<SplashPresenter> create(Provider<RepositoryDecorator> repositoryProvider) {  
    return new SplashPresenter_Factory(repositoryProvider);
  }
}
