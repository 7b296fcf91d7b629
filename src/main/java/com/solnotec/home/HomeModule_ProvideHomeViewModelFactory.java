/*
 * Dagger factory for the home view model. It holds the module and one provider for each argument
 * of provideHomeViewModel. Each get asks every provider for a value at call time, in parameter
 * order, and hands the values to the module. A null result is rejected with NullPointerException.
 */
package com.solnotec.home;

import com.solnotec.Navigator;
import com.solnotec.home.HomeContract.Presenter;
import com.solnotec.home.HomeContract.ViewModel;
import com.solnotec.util.DialogManager;
import com.solnotec.util.NetworkChangeReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeViewModelFactory implements Factory<ViewModel> {
  private final HomeModule module;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Presenter> presenterProvider;
  private final Provider<DialogManager> dialogProvider;
  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  public HomeModule_ProvideHomeViewModelFactory(
      HomeModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Presenter> presenterProvider,
      Provider<DialogManager> dialogProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {  
    // These asserts run only when the JVM has assertions enabled, so otherwise a null argument is
    // stored without complaint.
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert networkReceiverProvider != null;
    this.networkReceiverProvider = networkReceiverProvider;
  }

  @Override
  public ViewModel get() {  
    // Navigator, presenter, dialog manager and receiver are fetched here in that order on every
    // call, so whether two calls share them depends on what those providers return. The view
    // model's constructor then binds it to the presenter and replaces the content fragment, so
    // each get has those side effects.
    return Preconditions.checkNotNull(
        module.provideHomeViewModel(navigatorProvider.get(), presenterProvider.get(), dialogProvider.get(), networkReceiverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same arguments as the constructor; it only wraps them in a new
   * factory.
   */
  public static Factory<ViewModel> create(
      HomeModule module,
      Provider<Navigator> navigatorProvider,
      Provider<Presenter> presenterProvider,
      Provider<DialogManager> dialogProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {  
    return new HomeModule_ProvideHomeViewModelFactory(module, navigatorProvider, presenterProvider, dialogProvider, networkReceiverProvider);
  }
}
