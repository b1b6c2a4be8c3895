/*
 * Supplies PreviewVideoViewModel to Dagger; get forwards to newInstance, which builds a fresh
 * model with no arguments on every request.
 */
package com.quanoto.iprenatal.ui.preview.video;

import dagger.internal.Factory;

public final class PreviewVideoViewModel_Factory implements Factory<PreviewVideoViewModel> {
  @Override
  public PreviewVideoViewModel get() {
    return newInstance();
  }

  public static PreviewVideoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreviewVideoViewModel newInstance() {
    return new PreviewVideoViewModel();
  }

  /**
   * Lazy holder backs the one factory that create returns.
   */
  private static final class InstanceHolder {
    private static final PreviewVideoViewModel_Factory INSTANCE = new PreviewVideoViewModel_Factory();
  }
}
