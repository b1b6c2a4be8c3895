/*
 * Hands KeyModule's class-name string to Dagger as a Factory; create returns a single shared
 * instance, and get and provide both return the checked string.
 */
package com.quanoto.iprenatal.ui.chat.link;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LinkDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null instead of passing null on to the key set.
    return Preconditions.checkNotNullFromProvides(LinkDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LinkDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
