/*
 * Dagger factory for PreviewImageViewModel, which takes no dependencies: create() returns one
 * shared factory, and each get() builds a new view model.
 */
package com.quanoto.iprenatal.ui.preview.image;

import dagger.internal.Factory;

public final class PreviewImageViewModel_Factory implements Factory<PreviewImageViewModel> {
  @Override
  public PreviewImageViewModel get() {
    return newInstance();
  }

  public static PreviewImageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreviewImageViewModel newInstance() {
    return new PreviewImageViewModel();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every caller gets the
   * same factory.
   */
  private static final class InstanceHolder {
    private static final PreviewImageViewModel_Factory INSTANCE = new PreviewImageViewModel_Factory();
  }
}
