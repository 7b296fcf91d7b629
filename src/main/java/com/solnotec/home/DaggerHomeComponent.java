/*
 * Builds the home screen's object graph and injects it into HomeActivity. initialize wires
 * providers in dependency order. The parent HarpaGraph supplies the repository and application
 * context, and HomeModule supplies the navigator, presenter, dialog manager, network receiver,
 * permission handler and view model. Providers wrapped in ScopedProvider are cached, so every
 * consumer in this component gets the same instance. inject passes the activity to a members
 * injector built from these providers. The Builder insists on both a HomeModule and a HarpaGraph
 * before a component can exist.
 */
package com.solnotec.home;

import android.content.Context;

import com.solnotec.HarpaGraph;
import com.solnotec.Navigator;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.RepositoryDecorator_Factory;
import com.solnotec.data.source.local.api.RealmApi_Factory;
import com.solnotec.util.DialogManager;
import com.solnotec.util.NetworkChangeReceiver;
import com.solnotec.util.PermissionHandler;
import com.solnotec.util.SingletonToast;
import com.solnotec.util.SingletonToast_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<Context> getApplicationContextProvider;
  private Provider<Repository> getHarpaRepositoryProvider;
  private Provider<RepositoryDecorator> repositoryDecoratorProvider;
  private Provider<Navigator> provideNavigatorProvider;
  private Provider<HomeContract.Presenter> provideHomePresenterProvider;
  private Provider<HomeContract.ViewModel> provideHomeViewModelProvider;
  private Provider<SingletonToast> singletonToastProvider;
  private Provider<NetworkChangeReceiver> provideNetworkChangeReceiverProvider;
  private Provider<PermissionHandler> providePermissionHandlerProvider;
  private Provider<DialogManager> provideDialogProvider;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private DaggerHomeComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // A scoped provider creates its instance on the first get and returns that same instance for
    // the life of this component.
    this.provideNavigatorProvider = ScopedProvider.create(HomeModule_ProvideNavigatorFactory.create(builder.homeModule));
    // Bridges the parent HarpaGraph into this component; checkNotNull throws a
    // NullPointerException with this message if the graph returns null.
    this.getHarpaRepositoryProvider = new Factory<Repository>(){
      private final HarpaGraph harpaGraph = builder.harpaGraph;
  
      @Override
      public Repository get() {  
        return Preconditions.checkNotNull(harpaGraph.getHarpaRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Not wrapped in ScopedProvider, so this component does not cache the decorator; it must exist
    // before the presenter provider that takes it.
    this.repositoryDecoratorProvider = RepositoryDecorator_Factory.create(getHarpaRepositoryProvider);
    this.provideHomePresenterProvider = ScopedProvider.create(HomeModule_ProvideHomePresenterFactory.create(builder.homeModule, repositoryDecoratorProvider));
    this.provideDialogProvider = ScopedProvider.create(HomeModule_ProvideDialogFactory.create(builder.homeModule));
    this.getApplicationContextProvider = new Factory<Context>(){
      private final HarpaGraph harpaGraph = builder.harpaGraph;
  
      @Override
      public Context get() {  
        return Preconditions.checkNotNull(harpaGraph.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.singletonToastProvider = SingletonToast_Factory.create(getApplicationContextProvider);
    this.provideNetworkChangeReceiverProvider = ScopedProvider.create(HomeModule_ProvideNetworkChangeReceiverFactory.create(builder.homeModule, singletonToastProvider));
    // The view model gets the same dialog manager and network receiver instances that the activity
    // later receives, because both come from the same scoped providers.
    this.provideHomeViewModelProvider = ScopedProvider.create(HomeModule_ProvideHomeViewModelFactory.create(builder.homeModule, provideNavigatorProvider, provideHomePresenterProvider, provideDialogProvider, provideNetworkChangeReceiverProvider));
    this.providePermissionHandlerProvider = ScopedProvider.create(HomeModule_ProvidePermissionHandlerFactory.create(builder.homeModule));
    // RealmApi comes from a factory that is not scoped here, so the activity's instance is not
    // cached by this component.
    this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(provideHomeViewModelProvider, RealmApi_Factory.create(), providePermissionHandlerProvider, provideDialogProvider, provideNetworkChangeReceiverProvider);
  }

  @Override
  public void inject(HomeActivity activity) {  
    homeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HomeModule homeModule;
    private HarpaGraph harpaGraph;
  
    private Builder() {  
    }
  
    public HomeComponent build() {  
      // Both dependencies must be supplied before build; a missing one fails here, with the class
      // name in the message, rather than later during injection.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }
  
    public Builder homeModule(HomeModule homeModule) {  
      // A null module is rejected immediately, at the call that passed it.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }
  
    public Builder harpaGraph(HarpaGraph harpaGraph) {  
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}
