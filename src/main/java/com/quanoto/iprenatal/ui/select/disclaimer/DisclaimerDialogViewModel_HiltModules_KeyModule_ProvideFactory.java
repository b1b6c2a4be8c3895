/*
 * Turns DisclaimerDialogViewModel's KeyModule.provide into a Dagger Factory of String with one
 * shared instance created on first use.
 */
package com.quanoto.iprenatal.ui.select.disclaimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null name never enters
   * the key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DisclaimerDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
