/*
 * Fills a SettingsFragment's mRepo, mNavigator and mDialog fields from three providers fixed at
 * construction. injectMembers checks the fragment for null and then sets all three fields. Each
 * static inject method sets just one field from a provider passed in by the caller.
 */
package com.solnotec.settings;

import com.solnotec.Navigator;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.util.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<RepositoryDecorator> mRepoProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<DialogManager> mDialogProvider;

  public SettingsFragment_MembersInjector(
      Provider<RepositoryDecorator> mRepoProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<DialogManager> mDialogProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert mRepoProvider != null;
    this.mRepoProvider = mRepoProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mDialogProvider != null;
    this.mDialogProvider = mDialogProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<RepositoryDecorator> mRepoProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<DialogManager> mDialogProvider) {
    return new SettingsFragment_MembersInjector(mRepoProvider, mNavigatorProvider, mDialogProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fails early with a clear message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share an instance depends on the
    // provider, such as the ScopedProvider the component passes in.
    instance.mRepo = mRepoProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mDialog = mDialogProvider.get();
  }

  /**
   * Calls the given provider once and overwrites only mRepo, leaving the other fields untouched.
   */
  public static void injectMRepo(
      SettingsFragment instance, Provider<RepositoryDecorator> mRepoProvider) {
    instance.mRepo = mRepoProvider.get();
  }

  public static void injectMNavigator(
      SettingsFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMDialog(
      SettingsFragment instance, Provider<DialogManager> mDialogProvider) {
    instance.mDialog = mDialogProvider.get();
  }
}
