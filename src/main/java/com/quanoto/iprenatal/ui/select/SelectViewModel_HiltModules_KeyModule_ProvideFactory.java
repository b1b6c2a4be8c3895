/*
 * Adapts SelectViewModel's KeyModule.provide into a Dagger Factory of String, reused through one
 * lazily built instance.
 */
package com.quanoto.iprenatal.ui.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Passes the module's result through checkNotNullFromProvides, which throws on null instead of
   * letting it into the key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
