/*
 * Dagger factory that builds HymnViewModel on demand. Each get call asks every provider for a
 * value, passes them to the @Inject constructor, then runs the members injector on the new object
 * and returns the result, so each call yields a new view model. The static create method only
 * wraps the constructor.
 */
package com.solnotec.hymn;

import android.content.Context;

import com.solnotec.Navigator;
import com.solnotec.util.DialogManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HymnViewModel_Factory implements Factory<HymnViewModel> {
  private final MembersInjector<HymnViewModel> hymnViewModelMembersInjector;
  private final Provider<HymnContract.Presenter> presenterProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Context> contextProvider;
  private final Provider<DialogManager> dialogManagerProvider;

  public HymnViewModel_Factory(
      MembersInjector<HymnViewModel> hymnViewModelMembersInjector,
      Provider<HymnContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<DialogManager> dialogManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and its get call inside get throws NullPointerException.
    assert hymnViewModelMembersInjector != null;
    this.hymnViewModelMembersInjector = hymnViewModelMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public HymnViewModel get() {
    // Provider values must be passed in the order the HymnViewModel constructor declares them:
    // presenter, navigator, context, dialog manager.
    return MembersInjectors.injectMembers(
        hymnViewModelMembersInjector,
        new HymnViewModel(
            presenterProvider.get(),
            navigatorProvider.get(),
            contextProvider.get(),
            dialogManagerProvider.get()));
  }

  public static Factory<HymnViewModel> create(
      MembersInjector<HymnViewModel> hymnViewModelMembersInjector,
      Provider<HymnContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new HymnViewModel_Factory(
        hymnViewModelMembersInjector,
        presenterProvider,
        navigatorProvider,
        contextProvider,
        dialogManagerProvider);
  }
}
