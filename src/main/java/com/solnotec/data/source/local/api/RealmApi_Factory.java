package com.solnotec.data.source.local.api;

import dagger.internal.Factory;

/**
 * Builds a new RealmApi on every get(); it takes no dependencies, so one shared factory serves
 * every component.
 */
public enum RealmApi_Factory implements Factory<RealmApi> {
  INSTANCE;

  @Override
  public RealmApi get() {
    // Not shared: two get() calls give two RealmApi, each opening its own main-thread Realm.
    return new RealmApi();
  }

  public static Factory<RealmApi> create() {
    return INSTANCE;
  }
}
