/*
 * Dagger component that assembles the login screen's objects and injects LoginActivity. The
 * Builder collects a LoginModule and a HarpaGraph; build checks both, and the constructor calls
 * initialize, which creates one provider per dependency, each wrapping the providers it needs.
 * Seven of the ten are ScopedProvider wrappers, so within one component instance the presenter,
 * navigator, Facebook callback manager, Google API client, fragment list, pager adapter and view
 * model are each created once and shared. inject then hands the scoped view model to
 * LoginActivity.
 */
package com.solnotec.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.facebook.CallbackManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solnotec.HarpaGraph;
import com.solnotec.Navigator;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.RepositoryDecorator_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Repository> getHarpaRepositoryProvider;
  private Provider<RepositoryDecorator> repositoryDecoratorProvider;
  private Provider<LoginContract.Presenter> provideTutorialPresenterProvider;
  private Provider<Navigator> provideNavigatorProvider;
  private Provider<CallbackManager> provideFacebookCallbackManagerProvider;
  private Provider<Context> getApplicationContextProvider;
  private Provider<GoogleApiClient> provideGoogleApiClientProvider;
  private Provider<List<Fragment>> provideFragmentsForViewPagerProvider;
  private Provider<PagerAdapter> providePagerAdapterProvider;
  private Provider<LoginContract.ViewModel> provideTutorialViewModelProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is built from ones already assigned above it, so
   * moving a line above its dependencies would hand a null provider to a factory.
   */
  private void initialize(final Builder builder) {
    // Adapts HarpaGraph.getHarpaRepository into a Provider; the graph is asked again on every get,
    // and a null result throws NullPointerException with the message below.
    this.getHarpaRepositoryProvider =
        new Factory<Repository>() {
          private final HarpaGraph harpaGraph = builder.harpaGraph;

          @Override
          public Repository get() {
            return Preconditions.checkNotNull(
                harpaGraph.getHarpaRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Only the scoped presenter below asks for the decorator, so it is requested once per
    // component.
    this.repositoryDecoratorProvider =
        RepositoryDecorator_Factory.create(getHarpaRepositoryProvider);
    // The one presenter instance is shared by the Facebook callback manager, the Google API client
    // and the view model, since all three receive this same scoped provider.
    this.provideTutorialPresenterProvider =
        ScopedProvider.create(
            LoginModule_ProvideTutorialPresenterFactory.create(
                builder.loginModule, repositoryDecoratorProvider));
    this.provideNavigatorProvider =
        ScopedProvider.create(LoginModule_ProvideNavigatorFactory.create(builder.loginModule));
    this.provideFacebookCallbackManagerProvider =
        ScopedProvider.create(
            LoginModule_ProvideFacebookCallbackManagerFactory.create(
                builder.loginModule, provideTutorialPresenterProvider));
    this.getApplicationContextProvider =
        new Factory<Context>() {
          private final HarpaGraph harpaGraph = builder.harpaGraph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                harpaGraph.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideGoogleApiClientProvider =
        ScopedProvider.create(
            LoginModule_ProvideGoogleApiClientFactory.create(
                builder.loginModule, getApplicationContextProvider, provideTutorialPresenterProvider));
    this.provideFragmentsForViewPagerProvider =
        ScopedProvider.create(
            LoginModule_ProvideFragmentsForViewPagerFactory.create(
                builder.loginModule, getApplicationContextProvider));
    this.providePagerAdapterProvider =
        ScopedProvider.create(
            LoginModule_ProvidePagerAdapterFactory.create(
                builder.loginModule, provideFragmentsForViewPagerProvider));
    // The view model depends on five of the scoped providers; being scoped itself, every injection
    // from this component gets the same view model.
    this.provideTutorialViewModelProvider =
        ScopedProvider.create(
            LoginModule_ProvideTutorialViewModelFactory.create(
                builder.loginModule,
                provideTutorialPresenterProvider,
                provideNavigatorProvider,
                provideFacebookCallbackManagerProvider,
                provideGoogleApiClientProvider,
                providePagerAdapterProvider));
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideTutorialViewModelProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;
    private HarpaGraph harpaGraph;

    private Builder() {}

    /**
     * Both dependencies are required: a missing one fails here with IllegalStateException naming
     * its class, while passing null to either setter fails earlier with NullPointerException.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder harpaGraph(HarpaGraph harpaGraph) {
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}
