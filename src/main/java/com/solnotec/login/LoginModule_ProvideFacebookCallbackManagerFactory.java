/*
 * Dagger factory that builds the Facebook CallbackManager by asking the presenter provider for a
 * presenter and passing it to the module.
 */
package com.solnotec.login;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideFacebookCallbackManagerFactory implements Factory<CallbackManager> {
  private final LoginModule module;
  private final Provider<LoginContract.Presenter> presenterProvider;

  public LoginModule_ProvideFacebookCallbackManagerFactory(LoginModule module, Provider<LoginContract.Presenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CallbackManager get() {
    // Nothing is cached here: each get creates a new manager and adds another callback
    // registration on LoginManager, and a null result fails with the message below.
    return Preconditions.checkNotNull(
            module.provideFacebookCallbackManager(presenterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallbackManager> create(LoginModule module, Provider<LoginContract.Presenter> presenterProvider) {
    return new LoginModule_ProvideFacebookCallbackManagerFactory(module, presenterProvider);
  }
}
