/*
 * Supplies ChapterListDialogViewModel to Dagger: get calls newInstance, which builds a new model
 * with no arguments on each call, while create returns one shared factory.
 */
package com.quanoto.iprenatal.ui.chat.chapters;

import dagger.internal.Factory;

public final class ChapterListDialogViewModel_Factory implements Factory<ChapterListDialogViewModel> {
  @Override
  public ChapterListDialogViewModel get() {
    return newInstance();
  }

  public static ChapterListDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChapterListDialogViewModel newInstance() {
    return new ChapterListDialogViewModel();
  }

  /**
   * Holder class defers building that single factory until create first needs it.
   */
  private static final class InstanceHolder {
    private static final ChapterListDialogViewModel_Factory INSTANCE = new ChapterListDialogViewModel_Factory();
  }
}
