/*
 * Supplies ReviewViewModel instances to Dagger through one shared factory; the view model takes no
 * dependencies, so get just delegates to newInstance.
 */
package com.quanoto.iprenatal.ui.review;

import dagger.internal.Factory;

public final class ReviewViewModel_Factory implements Factory<ReviewViewModel> {
  @Override
  public ReviewViewModel get() {
    return newInstance();
  }

  public static ReviewViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReviewViewModel newInstance() {
    return new ReviewViewModel();
  }

  /**
   * The nested holder class creates the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ReviewViewModel_Factory INSTANCE = new ReviewViewModel_Factory();
  }
}
