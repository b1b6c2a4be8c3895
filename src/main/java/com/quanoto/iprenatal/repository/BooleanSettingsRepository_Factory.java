/*
 * Creates BooleanSettingsRepository objects from an Android Context that is read from the stored
 * provider on each get() call rather than when the factory is built, so each new repository
 * receives whatever Context the provider returns at that moment.
 */
package com.quanoto.iprenatal.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooleanSettingsRepository_Factory implements Factory<BooleanSettingsRepository> {
  private final Provider<Context> contextProvider;

  public BooleanSettingsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BooleanSettingsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static BooleanSettingsRepository_Factory create(Provider<Context> contextProvider) {
    return new BooleanSettingsRepository_Factory(contextProvider);
  }

  public static BooleanSettingsRepository newInstance(Context context) {
    return new BooleanSettingsRepository(context);
  }
}
