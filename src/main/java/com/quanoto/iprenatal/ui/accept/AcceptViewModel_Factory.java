/*
 * Hands out AcceptViewModel objects built with no arguments; create() returns the same stateless
 * factory, held in a lazily loaded nested class.
 */
package com.quanoto.iprenatal.ui.accept;

import dagger.internal.Factory;

public final class AcceptViewModel_Factory implements Factory<AcceptViewModel> {
  @Override
  public AcceptViewModel get() {
    return newInstance();
  }

  public static AcceptViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AcceptViewModel newInstance() {
    return new AcceptViewModel();
  }

  private static final class InstanceHolder {
    private static final AcceptViewModel_Factory INSTANCE = new AcceptViewModel_Factory();
  }
}
