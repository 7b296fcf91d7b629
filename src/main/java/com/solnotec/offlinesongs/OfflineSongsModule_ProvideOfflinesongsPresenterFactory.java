/*
 * Adapts the module's presenter method to a Factory, taking the repository decorator from a second
 * provider. The component wraps this factory in ScopedProvider, so within one component the
 * decorator is requested only for the first presenter.
 */
package com.solnotec.offlinesongs;

import com.solnotec.data.source.RepositoryDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineSongsModule_ProvideOfflinesongsPresenterFactory implements Factory<OfflineSongsContract.Presenter> {
  private final OfflineSongsModule module;

  private final Provider<RepositoryDecorator> repoProvider;

  /**
   * The asserts only run with assertions enabled; otherwise a null argument fails at the first
   * get.
   */
  public OfflineSongsModule_ProvideOfflinesongsPresenterFactory(OfflineSongsModule module, Provider<RepositoryDecorator> repoProvider) {  
    assert module != null;
    this.module = module;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
  }

  @Override
  public OfflineSongsContract.Presenter get() {  
    // Resolves the decorator first, then builds the presenter; a null presenter throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOfflinesongsPresenter(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineSongsContract.Presenter> create(OfflineSongsModule module, Provider<RepositoryDecorator> repoProvider) {  
      return new OfflineSongsModule_ProvideOfflinesongsPresenterFactory(module, repoProvider);
  }
}
