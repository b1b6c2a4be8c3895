/*
 * Supplies LinkDialogViewModel to Dagger; every get call goes through newInstance and yields a new
 * model, never a cached one.
 */
package com.quanoto.iprenatal.ui.chat.link;

import dagger.internal.Factory;

public final class LinkDialogViewModel_Factory implements Factory<LinkDialogViewModel> {
  @Override
  public LinkDialogViewModel get() {
    return newInstance();
  }

  public static LinkDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkDialogViewModel newInstance() {
    return new LinkDialogViewModel();
  }

  /**
   * Lazy holder keeps one factory shared by all create callers.
   */
  private static final class InstanceHolder {
    private static final LinkDialogViewModel_Factory INSTANCE = new LinkDialogViewModel_Factory();
  }
}
