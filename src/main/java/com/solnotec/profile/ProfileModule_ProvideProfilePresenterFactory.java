/*
 * Builds a profile presenter on each get by pulling a RepositoryDecorator from its provider and
 * calling the module's provideProfilePresenter. A null result throws instead of being returned.
 * Any caching comes from the wrapper the caller adds, such as ScopedProvider in the profile
 * component.
 */
package com.solnotec.profile;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfilePresenterFactory
    implements Factory<ProfileContract.Presenter> {
  private final ProfileModule module;

  private final Provider<RepositoryDecorator> repoProvider;

  public ProfileModule_ProvideProfilePresenterFactory(
      ProfileModule module, Provider<RepositoryDecorator> repoProvider) {
    assert module != null;
    this.module = module;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
  }

  @Override
  public ProfileContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideProfilePresenter(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileContract.Presenter> create(
      ProfileModule module, Provider<RepositoryDecorator> repoProvider) {
    return new ProfileModule_ProvideProfilePresenterFactory(module, repoProvider);
  }
}
