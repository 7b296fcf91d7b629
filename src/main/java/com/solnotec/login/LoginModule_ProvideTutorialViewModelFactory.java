/*
 * Dagger factory that assembles the login view model from five providers: presenter, navigator,
 * Facebook callback manager, Google API client and pager adapter. Each get resolves all five and
 * passes them to the module, which wraps them in a LoginViewModel; nothing is cached here.
 */
package com.solnotec.login;

import android.support.v4.view.PagerAdapter;

import com.facebook.CallbackManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solnotec.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideTutorialViewModelFactory implements Factory<LoginContract.ViewModel> {
  private final LoginModule module;
  private final Provider<LoginContract.Presenter> presenterProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<CallbackManager> facebookCallbackProvider;
  private final Provider<GoogleApiClient> googleApiClientProvider;
  private final Provider<PagerAdapter> viewPagerAdapterProvider;

  /**
   * The six assert statements guard against null only when assertions are enabled; with them off,
   * a null provider fails at the first get.
   */
  public LoginModule_ProvideTutorialViewModelFactory(LoginModule module, Provider<LoginContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider, Provider<CallbackManager> facebookCallbackProvider, Provider<GoogleApiClient> googleApiClientProvider, Provider<PagerAdapter> viewPagerAdapterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert facebookCallbackProvider != null;
    this.facebookCallbackProvider = facebookCallbackProvider;
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
    assert viewPagerAdapterProvider != null;
    this.viewPagerAdapterProvider = viewPagerAdapterProvider;
  }

  @Override
  public LoginContract.ViewModel get() {
    // Java evaluates the arguments left to right, so the presenter is resolved first and the pager
    // adapter last; the module methods behind the callback manager and Google client also take a
    // presenter, which matches the one passed here only when that provider returns a single cached
    // instance. A null view model throws with the message below.
    return Preconditions.checkNotNull(
            module.provideTutorialViewModel(presenterProvider.get(), navigatorProvider.get(), facebookCallbackProvider.get(), googleApiClientProvider.get(), viewPagerAdapterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.ViewModel> create(LoginModule module, Provider<LoginContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider, Provider<CallbackManager> facebookCallbackProvider, Provider<GoogleApiClient> googleApiClientProvider, Provider<PagerAdapter> viewPagerAdapterProvider) {
    return new LoginModule_ProvideTutorialViewModelFactory(module, presenterProvider, navigatorProvider, facebookCallbackProvider, googleApiClientProvider, viewPagerAdapterProvider);
  }
}
