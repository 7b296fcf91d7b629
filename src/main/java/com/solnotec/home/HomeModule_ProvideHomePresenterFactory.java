package com.solnotec.home;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds the home presenter from the module, taking the repository decorator
 * from its provider on each get call.
 */
public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomeContract.Presenter> {
  private final HomeModule module;
  /**
   * The provider is kept instead of its value, so each get asks it again and it decides whether
   * the instance is new or shared.
   */
  private final Provider<RepositoryDecorator> repositoryProvider;

  public HomeModule_ProvideHomePresenterFactory(
      HomeModule module, Provider<RepositoryDecorator> repositoryProvider) {
    // Asserts only run with assertions enabled. Otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeContract.Presenter get() {
    // A null presenter from the module throws here rather than reaching the view model.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.Presenter> create(
      HomeModule module, Provider<RepositoryDecorator> repositoryProvider) {
    // Same as calling the constructor.
    return new HomeModule_ProvideHomePresenterFactory(module, repositoryProvider);
  }
}
