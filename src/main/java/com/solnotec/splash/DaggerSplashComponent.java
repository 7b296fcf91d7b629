/*
 * Builds the splash screen's object graph from a HarpaGraph and a SplashModule and uses it to fill
 * a SplashActivity's fields. The Builder needs both before build(). initialize then chains the
 * providers: the HarpaGraph repository feeds a RepositoryDecorator, the decorator feeds the
 * presenter, and the presenter together with the navigator feeds the view model. Presenter,
 * navigator and view model are each wrapped in ScopedProvider, so one component hands out a single
 * instance of each however often they are requested.
 */
package com.solnotec.splash;

import com.solnotec.HarpaGraph;
import com.solnotec.Navigator;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.RepositoryDecorator_Factory;
import com.solnotec.data.source.local.api.RealmApi_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<Repository> getHarpaRepositoryProvider;
  private Provider<RepositoryDecorator> repositoryDecoratorProvider;
  private Provider<SplashContract.Presenter> provideSplashPresenterProvider;
  private Provider<Navigator> provideNavigatorProvider;
  private Provider<SplashContract.ViewModel> provideSplashViewModelProvider;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerSplashComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {  
    // Asks the HarpaGraph for its repository on every get() and turns a null answer into a
    // NullPointerException with this message.
    this.getHarpaRepositoryProvider = new Factory<Repository>(){
      @SuppressWarnings("hiding")
      private final HarpaGraph harpaGraph = builder.harpaGraph;
      @Override
      public Repository get() {    
        return Preconditions.checkNotNull(
            harpaGraph.getHarpaRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This provider is not wrapped in ScopedProvider. In this graph it is only pulled when the
    // scoped presenter is first created.
    this.repositoryDecoratorProvider = RepositoryDecorator_Factory.create(getHarpaRepositoryProvider);
    this.provideSplashPresenterProvider = ScopedProvider.create(SplashModule_ProvideSplashPresenterFactory.create(builder.splashModule, repositoryDecoratorProvider));
    this.provideNavigatorProvider = ScopedProvider.create(SplashModule_ProvideNavigatorFactory.create(builder.splashModule));
    // This must come after the presenter and navigator providers because it takes them as
    // arguments. Building the view model is also what links it to the presenter.
    this.provideSplashViewModelProvider = ScopedProvider.create(SplashModule_ProvideSplashViewModelFactory.create(builder.splashModule, provideSplashPresenterProvider, provideNavigatorProvider));
    // The activity gets the scoped view model and a RealmApi from a factory that is created with
    // no dependencies.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(provideSplashViewModelProvider, RealmApi_Factory.create());
  }

  @Override
  public void inject(SplashActivity activity) {  
    // Repeated calls fill the fields again but receive the same scoped view model.
    splashActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SplashModule splashModule;
    private HarpaGraph harpaGraph;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming the missing piece if either setter was never called.
     */
    public SplashComponent build() {  
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }
  
    /**
     * Rejects null at once, so build() only sees null when a setter was skipped.
     */
    public Builder splashModule(SplashModule splashModule) {  
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }
  
    public Builder harpaGraph(HarpaGraph harpaGraph) {  
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}
