/*
 * Builds SettingsViewModel for Dagger from two stored providers, one for ranged settings and one
 * for boolean settings. Each factory keeps the providers it was created with, so create returns a
 * fresh factory each time instead of a shared one.
 */
package com.quanoto.iprenatal.ui.settings;

import com.quanoto.iprenatal.repository.BooleanSettingsRepository;
import com.quanoto.iprenatal.repository.RangedSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider;

  private final Provider<BooleanSettingsRepository> booleanSettingsRepositoryProvider;

  public SettingsViewModel_Factory(
      Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider,
      Provider<BooleanSettingsRepository> booleanSettingsRepositoryProvider) {
    this.rangedSettingsRepositoryProvider = rangedSettingsRepositoryProvider;
    this.booleanSettingsRepositoryProvider = booleanSettingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are queried anew on each call, ranged first and then boolean, and the results
    // go to newInstance in that same order, matching the constructor's parameter order; whether
    // view models share repositories depends on how those bindings are scoped.
    return newInstance(rangedSettingsRepositoryProvider.get(), booleanSettingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider,
      Provider<BooleanSettingsRepository> booleanSettingsRepositoryProvider) {
    return new SettingsViewModel_Factory(rangedSettingsRepositoryProvider, booleanSettingsRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so callers holding both repositories can build the view model
   * directly.
   */
  public static SettingsViewModel newInstance(RangedSettingsRepository rangedSettingsRepository,
      BooleanSettingsRepository booleanSettingsRepository) {
    return new SettingsViewModel(rangedSettingsRepository, booleanSettingsRepository);
  }
}
