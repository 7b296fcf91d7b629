/*
 * Dagger factory for the PermissionHandler. Each get calls the module's providePermissionHandler
 * and turns a null result into a NullPointerException with the given message.
 */
package com.solnotec.home;

import com.solnotec.util.PermissionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvidePermissionHandlerFactory implements Factory<PermissionHandler> {
  private final HomeModule module;

  public HomeModule_ProvidePermissionHandlerFactory(HomeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionHandler get() {  
    return Preconditions.checkNotNull(
        module.providePermissionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionHandler> create(HomeModule module) {  
    return new HomeModule_ProvidePermissionHandlerFactory(module);
  }
}
