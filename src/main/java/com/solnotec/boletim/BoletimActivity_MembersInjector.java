/*
 * Fills the two injected fields of BoletimActivity from providers, each get() call supplying the
 * value. injectMembers sets both fields at once, while the two static helpers each set a single
 * field from a given provider. The constructor stores the providers once, and every later
 * injection reads from them.
 */
package com.solnotec.boletim;

import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.local.api.SharedPrefsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoletimActivity_MembersInjector implements MembersInjector<BoletimActivity> {
  private final Provider<RepositoryDecorator> mRepositoryProvider;
  private final Provider<SharedPrefsApi> mPrefApiProvider;

  public BoletimActivity_MembersInjector(Provider<RepositoryDecorator> mRepositoryProvider,
      Provider<SharedPrefsApi> mPrefApiProvider) {  
    // These asserts only run when the JVM enables assertions, so a null provider otherwise fails
    // later, at get().
    assert mRepositoryProvider != null;
    this.mRepositoryProvider = mRepositoryProvider;
    assert mPrefApiProvider != null;
    this.mPrefApiProvider = mPrefApiProvider;
  }

  public static MembersInjector<BoletimActivity> create(
      Provider<RepositoryDecorator> mRepositoryProvider,
      Provider<SharedPrefsApi> mPrefApiProvider) {  
    return new BoletimActivity_MembersInjector(mRepositoryProvider, mPrefApiProvider);
  }

  @Override
  public void injectMembers(BoletimActivity instance) {  
    // A null activity fails fast with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRepository = mRepositoryProvider.get();
    instance.mPrefApi = mPrefApiProvider.get();
  }

  /**
   * Sets only mRepository; mPrefApi is left as it was.
   */
  public static void injectMRepository(BoletimActivity instance, Provider<RepositoryDecorator> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMPrefApi(BoletimActivity instance, Provider<SharedPrefsApi> mPrefApiProvider) {
    instance.mPrefApi = mPrefApiProvider.get();
  }
}
