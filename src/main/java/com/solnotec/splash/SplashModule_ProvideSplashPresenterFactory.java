/*
 * Adapts SplashModule.provideSplashPresenter into a Factory. Each get() pulls a
 * RepositoryDecorator from its provider and asks the module for a presenter. In the splash
 * component this factory sits inside a ScopedProvider, so the call happens once per component.
 */
package com.solnotec.splash;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashContract.Presenter> {
  private final SplashModule module;
  private final Provider<RepositoryDecorator> repositoryProvider;

  public SplashModule_ProvideSplashPresenterFactory(SplashModule module, Provider<RepositoryDecorator> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashContract.Presenter get() {  
    // If the module returns null, this becomes a NullPointerException with the message below
    // instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideSplashPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.Presenter> create(SplashModule module, Provider<RepositoryDecorator> repositoryProvider) {  
    return new SplashModule_ProvideSplashPresenterFactory(module, repositoryProvider);
  }
}
