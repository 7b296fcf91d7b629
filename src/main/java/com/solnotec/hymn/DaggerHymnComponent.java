/*
 * Builds the objects for one HymnFragment: the Builder collects a HymnModule and a HarpaGraph, and
 * initialize chains providers so a repository decorator over the HarpaGraph's repository feeds the
 * presenter, and the presenter, navigator, application context and dialog manager feed the view
 * model. The presenter, navigator, dialog manager and view model are scoped, so each is made once
 * per component instance, and inject hands that view model to the fragment's field.
 */
package com.solnotec.hymn;

import android.content.Context;

import com.solnotec.HarpaGraph;
import com.solnotec.Navigator;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.RepositoryDecorator_Factory;
import com.solnotec.util.DialogManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerHymnComponent implements HymnComponent {
  private Provider<RepositoryDecorator> repositoryDecoratorProvider;

  private Provider<HymnContract.Presenter> provideHymnPresenterProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<DialogManager> provideDialogProvider;

  private Provider<HymnContract.ViewModel> provideHymnViewModelProvider;

  private MembersInjector<HymnFragment> hymnFragmentMembersInjector;

  private DaggerHymnComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Fields are assigned in dependency order because each factory captures the earlier provider
    // fields as they are at this moment; moving one below its user would pass null.
    this.repositoryDecoratorProvider =
        RepositoryDecorator_Factory.create(
            new Factory<Repository>() {
              // Not scoped: every get() asks the HarpaGraph again, and a null repository throws
              // NullPointerException with this message.
              private final HarpaGraph harpaGraph = builder.harpaGraph;

              @Override
              public Repository get() {
                return Preconditions.checkNotNull(
                    harpaGraph.getHarpaRepository(), "Cannot return null from a non-@Nullable component method");
              }
            });

    this.provideHymnPresenterProvider =
        ScopedProvider.create(
            HymnModule_ProvideHymnPresenterFactory.create(
                builder.hymnModule, repositoryDecoratorProvider));

    this.provideNavigatorProvider =
        ScopedProvider.create(HymnModule_ProvideNavigatorFactory.create(builder.hymnModule));

    this.getApplicationContextProvider =
        new Factory<Context>() {
          private final HarpaGraph harpaGraph = builder.harpaGraph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                harpaGraph.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideDialogProvider =
        ScopedProvider.create(HymnModule_ProvideDialogFactory.create(builder.hymnModule));

    // Built last among the providers since it takes four of them; because it is scoped, a second
    // inject on this component gets the same view model.
    this.provideHymnViewModelProvider =
        ScopedProvider.create(
            HymnModule_ProvideHymnViewModelFactory.create(
                builder.hymnModule,
                provideHymnPresenterProvider,
                provideNavigatorProvider,
                getApplicationContextProvider,
                provideDialogProvider));

    this.hymnFragmentMembersInjector =
        HymnFragment_MembersInjector.create(provideHymnViewModelProvider);
  }

  @Override
  public void inject(HymnFragment fragment) {
    hymnFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HymnModule hymnModule;

    private HarpaGraph harpaGraph;

    private Builder() {}

    public HymnComponent build() {
      if (hymnModule == null) {
        // A missing dependency fails here with IllegalStateException naming its class, not later
        // at first use.
        throw new IllegalStateException(HymnModule.class.getCanonicalName() + " must be set");
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerHymnComponent(this);
    }

    public Builder hymnModule(HymnModule hymnModule) {
      // A null argument throws NullPointerException at once, so build() only has to catch fields
      // that were never set.
      this.hymnModule = Preconditions.checkNotNull(hymnModule);
      return this;
    }

    public Builder harpaGraph(HarpaGraph harpaGraph) {
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}
