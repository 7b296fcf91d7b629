/*
 * Dagger factory that creates the login presenter from a repository obtained through its provider.
 */
package com.solnotec.login;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideTutorialPresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginModule module;
  private final Provider<RepositoryDecorator> repositoryProvider;

  public LoginModule_ProvideTutorialPresenterFactory(LoginModule module, Provider<RepositoryDecorator> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // Every call yields a new LoginPresenter, and the Google client, Facebook manager and view
    // model all take a presenter, so they share one only if this factory is wrapped in a caching
    // provider; a null presenter throws.
    return Preconditions.checkNotNull(
            module.provideTutorialPresenter(repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Presenter> create(LoginModule module, Provider<RepositoryDecorator> repositoryProvider) {
    return new LoginModule_ProvideTutorialPresenterFactory(module, repositoryProvider);
  }
}
