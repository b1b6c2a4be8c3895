/*
 * Dagger factory for the string from ReadViewModel_HiltModules.KeyModule.provide; get() delegates
 * to the static provide().
 */
package com.quanoto.iprenatal.ui.read;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ReadViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single instance is made on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ReadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
