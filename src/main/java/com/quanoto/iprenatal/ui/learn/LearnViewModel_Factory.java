/*
 * Supplies LearnViewModel to Dagger; get delegates to newInstance, so each request receives a
 * newly built model.
 */
package com.quanoto.iprenatal.ui.learn;

import dagger.internal.Factory;

public final class LearnViewModel_Factory implements Factory<LearnViewModel> {
  @Override
  public LearnViewModel get() {
    return newInstance();
  }

  public static LearnViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LearnViewModel newInstance() {
    return new LearnViewModel();
  }

  /**
   * Holder keeps the one factory returned by every create call.
   */
  private static final class InstanceHolder {
    private static final LearnViewModel_Factory INSTANCE = new LearnViewModel_Factory();
  }
}
