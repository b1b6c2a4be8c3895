/*
 * Creates MainViewModel from five dependencies held as providers. get() asks each provider for a
 * current value and passes them to newInstance, which calls the constructor in a fixed argument
 * order. Holding providers instead of values defers resolution until a view model is built, and
 * each get() builds a new MainViewModel.
 */
package com.quanoto.iprenatal;

import androidx.lifecycle.SavedStateHandle;

import com.quanoto.iprenatal.repository.AuthRepository;
import com.quanoto.iprenatal.repository.BooleanSettingsRepository;
import com.quanoto.iprenatal.repository.OnboardingStateRepository;
import com.quanoto.iprenatal.repository.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * The five provider fields are set once in the constructor and read on every get(). Their order
   * matches the parameters of the MainViewModel constructor.
   */
  private final Provider<OnboardingStateRepository> onboardingStateRepositoryProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BooleanSettingsRepository> booleanSettingsRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MainViewModel_Factory(Provider<OnboardingStateRepository> onboardingStateRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BooleanSettingsRepository> booleanSettingsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.onboardingStateRepositoryProvider = onboardingStateRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.booleanSettingsRepositoryProvider = booleanSettingsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates the arguments left to right, so the onboarding provider is called first and
    // the saved-state provider last. Nothing here caches the result.
    return newInstance(onboardingStateRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), authRepositoryProvider.get(), booleanSettingsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<OnboardingStateRepository> onboardingStateRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BooleanSettingsRepository> booleanSettingsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MainViewModel_Factory(onboardingStateRepositoryProvider, remoteConfigRepositoryProvider, authRepositoryProvider, booleanSettingsRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Takes already resolved values, so a caller holding real objects can build the view model
   * without providers. Every parameter type differs, so passing arguments in the wrong order fails
   * to compile.
   */
  public static MainViewModel newInstance(OnboardingStateRepository onboardingStateRepository,
      RemoteConfigRepository remoteConfigRepository, AuthRepository authRepository,
      BooleanSettingsRepository booleanSettingsRepository, SavedStateHandle savedStateHandle) {
    return new MainViewModel(onboardingStateRepository, remoteConfigRepository, authRepository, booleanSettingsRepository, savedStateHandle);
  }
}
