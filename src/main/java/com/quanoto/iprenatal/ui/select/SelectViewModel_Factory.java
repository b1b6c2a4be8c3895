/*
 * Builds SelectViewModel for Dagger from a RemoteConfigRepository provider held by the factory.
 * Because each factory wraps the provider passed in, create returns a new factory per call rather
 * than a shared instance.
 */
package com.quanoto.iprenatal.ui.select;

import com.quanoto.iprenatal.repository.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectViewModel_Factory implements Factory<SelectViewModel> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public SelectViewModel_Factory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public SelectViewModel get() {
    // The provider is asked on every get, so whether view models share one repository depends on
    // that binding's scope.
    return newInstance(remoteConfigRepositoryProvider.get());
  }

  public static SelectViewModel_Factory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new SelectViewModel_Factory(remoteConfigRepositoryProvider);
  }

  public static SelectViewModel newInstance(RemoteConfigRepository remoteConfigRepository) {
    return new SelectViewModel(remoteConfigRepository);
  }
}
