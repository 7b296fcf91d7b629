/*
 * Adapts HymnModule.provideHymnViewModel to a Factory by holding one provider per argument and
 * resolving them on each get(). In DaggerHymnComponent the presenter, navigator and dialog
 * providers are scoped and the context provider is not, so repeated get() calls would reuse the
 * first three objects and fetch the context again.
 */
package com.solnotec.hymn;

import android.content.Context;

import com.solnotec.Navigator;
import com.solnotec.util.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HymnModule_ProvideHymnViewModelFactory
    implements Factory<HymnContract.ViewModel> {
  private final HymnModule module;

  private final Provider<HymnContract.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DialogManager> dialogProvider;

  public HymnModule_ProvideHymnViewModelFactory(
      HymnModule module,
      Provider<HymnContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<DialogManager> dialogProvider) {
    // The asserts only run with assertions enabled; otherwise a null provider surfaces as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public HymnContract.ViewModel get() {
    // Providers are resolved in argument order, presenter first; a null view model from the module
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHymnViewModel(
            presenterProvider.get(),
            navigatorProvider.get(),
            contextProvider.get(),
            dialogProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HymnContract.ViewModel> create(
      HymnModule module,
      Provider<HymnContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<DialogManager> dialogProvider) {
    return new HymnModule_ProvideHymnViewModelFactory(
        module, presenterProvider, navigatorProvider, contextProvider, dialogProvider);
  }
}
