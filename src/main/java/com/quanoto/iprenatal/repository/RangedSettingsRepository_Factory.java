/*
 * Creates RangedSettingsRepository objects from an Android Context taken from the provider on each
 * get() call. The chat repository factory and the chat view model factory also request this
 * repository, each through its own provider.
 */
package com.quanoto.iprenatal.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RangedSettingsRepository_Factory implements Factory<RangedSettingsRepository> {
  private final Provider<Context> contextProvider;

  public RangedSettingsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RangedSettingsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static RangedSettingsRepository_Factory create(Provider<Context> contextProvider) {
    return new RangedSettingsRepository_Factory(contextProvider);
  }

  public static RangedSettingsRepository newInstance(Context context) {
    return new RangedSettingsRepository(context);
  }
}
