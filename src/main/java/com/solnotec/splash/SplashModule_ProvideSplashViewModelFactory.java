/*
 * Adapts SplashModule.provideSplashViewModel into a Factory. Each get() pulls a presenter and a
 * navigator from their providers and has the module build the view model from them. Null providers
 * are caught only by the assertions, which run only when assertions are enabled.
 */
package com.solnotec.splash;

import com.solnotec.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashViewModelFactory implements Factory<SplashContract.ViewModel> {
  private final SplashModule module;
  private final Provider<SplashContract.Presenter> presenterProvider;
  private final Provider<Navigator> navigatorProvider;

  public SplashModule_ProvideSplashViewModelFactory(SplashModule module, Provider<SplashContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SplashContract.ViewModel get() {  
    // The presenter is pulled before the navigator. A null view model from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSplashViewModel(presenterProvider.get(), navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.ViewModel> create(SplashModule module, Provider<SplashContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {  
    return new SplashModule_ProvideSplashViewModelFactory(module, presenterProvider, navigatorProvider);
  }
}
