/*
 * Adapts HymnModule.provideHymnPresenter to a Factory: get() pulls a RepositoryDecorator from its
 * provider and lets the module pick the presenter.
 */
package com.solnotec.hymn;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HymnModule_ProvideHymnPresenterFactory
    implements Factory<HymnContract.Presenter> {
  private final HymnModule module;

  private final Provider<RepositoryDecorator> repositoryProvider;

  public HymnModule_ProvideHymnPresenterFactory(
      HymnModule module, Provider<RepositoryDecorator> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HymnContract.Presenter get() {
    // The repository is fetched on each get(), not at construction, so every presenter made
    // triggers a fresh lookup; null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHymnPresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HymnContract.Presenter> create(
      HymnModule module, Provider<RepositoryDecorator> repositoryProvider) {
    return new HymnModule_ProvideHymnPresenterFactory(module, repositoryProvider);
  }
}
