/*
 * Dagger factory for the string that PreviewImageViewModel_HiltModules.KeyModule.provide returns;
 * get() and the static provide() both return it.
 */
package com.quanoto.iprenatal.ui.preview.image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewImageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreviewImageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module's provide() returns null.
    return Preconditions.checkNotNullFromProvides(PreviewImageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared instance create() returns, built when first used.
   */
  private static final class InstanceHolder {
    private static final PreviewImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreviewImageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
