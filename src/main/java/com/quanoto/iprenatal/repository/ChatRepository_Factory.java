/*
 * Assembles ChatRepository instances from four collaborators: an AuthRepository, a BlobRepository,
 * a Gson and a RangedSettingsRepository. The factory keeps only providers. get() resolves all four
 * and passes them to the constructor, while newInstance() accepts ready objects directly.
 * AuthRepository and RangedSettingsRepository have their own factories, so building a
 * ChatRepository through providers can in turn request FirebaseAuth, FirebaseFunctions and
 * Context.
 */
package com.quanoto.iprenatal.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BlobRepository> blobRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider;

  public ChatRepository_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<BlobRepository> blobRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.blobRepositoryProvider = blobRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.rangedSettingsRepositoryProvider = rangedSettingsRepositoryProvider;
  }

  @Override
  public ChatRepository get() {
    // The arguments must follow the constructor's parameter order, and the providers are read in
    // that same order.
    return newInstance(authRepositoryProvider.get(), blobRepositoryProvider.get(), gsonProvider.get(), rangedSettingsRepositoryProvider.get());
  }

  public static ChatRepository_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<BlobRepository> blobRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<RangedSettingsRepository> rangedSettingsRepositoryProvider) {
    return new ChatRepository_Factory(authRepositoryProvider, blobRepositoryProvider, gsonProvider, rangedSettingsRepositoryProvider);
  }

  public static ChatRepository newInstance(AuthRepository authRepository,
      BlobRepository blobRepository, Gson gson, RangedSettingsRepository rangedSettingsRepository) {
    return new ChatRepository(authRepository, blobRepository, gson, rangedSettingsRepository);
  }
}
