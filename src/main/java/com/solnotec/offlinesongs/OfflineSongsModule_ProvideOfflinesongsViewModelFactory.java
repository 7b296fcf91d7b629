/*
 * Adapts the module's view-model method to a Factory, drawing presenter, navigator and dialog
 * manager from three providers. In the component all three are scoped, so this factory always
 * receives the same instances within one component. The component also wraps this factory in
 * ScopedProvider, so the first view model built is the one both member injectors hand out.
 */
package com.solnotec.offlinesongs;

import com.solnotec.Navigator;
import com.solnotec.util.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineSongsModule_ProvideOfflinesongsViewModelFactory implements Factory<OfflineSongsContract.ViewModel> {
  private final OfflineSongsModule module;

  private final Provider<OfflineSongsContract.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DialogManager> dialogProvider;

  /**
   * The asserts only run with assertions enabled; with them off, a null provider is stored and
   * fails at the first get.
   */
  public OfflineSongsModule_ProvideOfflinesongsViewModelFactory(OfflineSongsModule module, Provider<OfflineSongsContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider, Provider<DialogManager> dialogProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public OfflineSongsContract.ViewModel get() {  
    // Dependencies resolve in argument order: presenter, navigator, then dialog manager. A null
    // view model from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOfflinesongsViewModel(presenterProvider.get(), navigatorProvider.get(), dialogProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineSongsContract.ViewModel> create(OfflineSongsModule module, Provider<OfflineSongsContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider, Provider<DialogManager> dialogProvider) {  
      return new OfflineSongsModule_ProvideOfflinesongsViewModelFactory(module, presenterProvider, navigatorProvider, dialogProvider);
  }
}
