/*
 * Supplies RepositoryDecorator instances through Dagger's Factory interface. Each get call takes
 * the current Repository from the provider and wraps it in a new decorator, so every call yields a
 * separate decorator with its own subscription set.
 */
package com.solnotec.data.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryDecorator_Factory implements Factory<RepositoryDecorator> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryDecorator_Factory(Provider<Repository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryDecorator get() {
    return new RepositoryDecorator(repositoryProvider.get());
  }

  public static Factory<RepositoryDecorator> create(Provider<Repository> repositoryProvider) {
    return new RepositoryDecorator_Factory(repositoryProvider);
  }
}
