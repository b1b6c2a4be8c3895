/*
 * Creates DisclaimerDialogViewModel for Dagger. The view model needs no arguments, so a single
 * shared factory suffices, and get forwards to newInstance.
 */
package com.quanoto.iprenatal.ui.select.disclaimer;

import dagger.internal.Factory;

public final class DisclaimerDialogViewModel_Factory implements Factory<DisclaimerDialogViewModel> {
  @Override
  public DisclaimerDialogViewModel get() {
    return newInstance();
  }

  public static DisclaimerDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisclaimerDialogViewModel newInstance() {
    return new DisclaimerDialogViewModel();
  }

  /**
   * The holder class delays creating INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final DisclaimerDialogViewModel_Factory INSTANCE = new DisclaimerDialogViewModel_Factory();
  }
}
