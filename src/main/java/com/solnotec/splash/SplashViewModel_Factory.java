/*
 * Builds a new SplashViewModel on each get() from a presenter and a navigator pulled from their
 * providers, then runs the given members injector on it before returning it. The constructor
 * already registers the view model with the presenter, so that link exists before member
 * injection.
 */
package com.solnotec.splash;

import com.solnotec.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final MembersInjector<SplashViewModel> splashViewModelMembersInjector;
  private final Provider<SplashContract.Presenter> presenterProvider;
  private final Provider<Navigator> navigatorProvider;

  public SplashViewModel_Factory(MembersInjector<SplashViewModel> splashViewModelMembersInjector, Provider<SplashContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {  
    assert splashViewModelMembersInjector != null;
    this.splashViewModelMembersInjector = splashViewModelMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SplashViewModel get() {  
    // MembersInjectors.injectMembers returns the instance it injected, so the caller receives the
    // newly constructed view model.
    return MembersInjectors.injectMembers(splashViewModelMembersInjector, new SplashViewModel(presenterProvider.get(), navigatorProvider.get()));
  }

  public static Factory<SplashViewModel> create(MembersInjector<SplashViewModel> splashViewModelMembersInjector, Provider<SplashContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {  
    return new SplashViewModel_Factory(splashViewModelMembersInjector, presenterProvider, navigatorProvider);
  }
}
