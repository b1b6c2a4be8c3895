/*
 * Supplies BlobRepository instances from a no-argument constructor; create() returns one shared
 * factory because the factory holds no state.
 */
package com.quanoto.iprenatal.repository;

import dagger.internal.Factory;

public final class BlobRepository_Factory implements Factory<BlobRepository> {
  @Override
  public BlobRepository get() {
    return newInstance();
  }

  public static BlobRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlobRepository newInstance() {
    return new BlobRepository();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final BlobRepository_Factory INSTANCE = new BlobRepository_Factory();
  }
}
