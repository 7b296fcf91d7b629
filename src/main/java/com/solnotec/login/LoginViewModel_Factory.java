/*
 * Builds LoginViewModel instances for Dagger. Each get() pulls a fresh value from every provider,
 * passes them to the constructor, then runs the members injector over the new object. create only
 * wraps the constructor with the same six arguments.
 */
package com.solnotec.login;

import android.support.v4.view.PagerAdapter;

import com.facebook.CallbackManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solnotec.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final MembersInjector<LoginViewModel> loginViewModelMembersInjector;

  private final Provider<LoginContract.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CallbackManager> facebookCallbackProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<PagerAdapter> viewPagerAdapterProvider;

  public LoginViewModel_Factory(
      MembersInjector<LoginViewModel> loginViewModelMembersInjector,
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CallbackManager> facebookCallbackProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<PagerAdapter> viewPagerAdapterProvider) {
    // These asserts reject null providers only when JVM assertions are enabled; otherwise a null
    // provider is stored and get() throws a NullPointerException when it dereferences it.
    assert loginViewModelMembersInjector != null;
    this.loginViewModelMembersInjector = loginViewModelMembersInjector;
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
  public LoginViewModel get() {
    // Nothing is cached, so every call yields a distinct LoginViewModel; whether the dependencies
    // are shared depends on the providers' scopes. Member injection runs after construction, so
    // the constructor cannot see injected fields or methods.
    return MembersInjectors.injectMembers(
        loginViewModelMembersInjector,
        new LoginViewModel(
            presenterProvider.get(),
            navigatorProvider.get(),
            facebookCallbackProvider.get(),
            googleApiClientProvider.get(),
            viewPagerAdapterProvider.get()));
  }

  /**
   * Takes the same providers as the constructor and returns the new factory typed as
   * Factory<LoginViewModel>.
   */
  public static Factory<LoginViewModel> create(
      MembersInjector<LoginViewModel> loginViewModelMembersInjector,
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CallbackManager> facebookCallbackProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<PagerAdapter> viewPagerAdapterProvider) {  
    return new LoginViewModel_Factory(
        loginViewModelMembersInjector,
        presenterProvider,
        navigatorProvider,
        facebookCallbackProvider,
        googleApiClientProvider,
        viewPagerAdapterProvider);
  }
}
