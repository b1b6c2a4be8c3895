/*
 * Exposes KeyModule.provide() as a Dagger factory for the AcceptViewModel key string. provide()
 * passes the value through checkNotNullFromProvides, so a null from the module fails at once
 * instead of entering the key set.
 */
package com.quanoto.iprenatal.ui.accept;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AcceptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AcceptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AcceptViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AcceptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
