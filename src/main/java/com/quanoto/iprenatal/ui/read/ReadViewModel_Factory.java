/*
 * Supplies ReadViewModel to Dagger; each get goes through newInstance and returns a newly
 * constructed model.
 */
package com.quanoto.iprenatal.ui.read;

import dagger.internal.Factory;

public final class ReadViewModel_Factory implements Factory<ReadViewModel> {
  @Override
  public ReadViewModel get() {
    return newInstance();
  }

  public static ReadViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReadViewModel newInstance() {
    return new ReadViewModel();
  }

  /**
   * Holder holds the single factory that create shares.
   */
  private static final class InstanceHolder {
    private static final ReadViewModel_Factory INSTANCE = new ReadViewModel_Factory();
  }
}
