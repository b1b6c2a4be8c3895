/*
 * Sets the remoteConfigRepository field of MainActivity from a provider. injectMembers asks the
 * provider for a value on every call and hands it to the static setter. Callers that already hold
 * a resolved repository can call that setter directly.
 */
package com.quanoto.iprenatal;

import com.quanoto.iprenatal.repository.RemoteConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new MainActivity_MembersInjector(remoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  public static void injectRemoteConfigRepository(MainActivity instance,
      RemoteConfigRepository remoteConfigRepository) {
    // The field is written directly, so it must stay non-private and visible from this package.
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
