/*
 * Exposes PreviewVideoViewModel's key string as a Dagger Factory; create returns one shared
 * factory, and get and the static provide both return the string from KeyModule.
 */
package com.quanoto.iprenatal.ui.preview.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreviewVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than let a null from the module reach the key set.
    return Preconditions.checkNotNullFromProvides(PreviewVideoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PreviewVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreviewVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
