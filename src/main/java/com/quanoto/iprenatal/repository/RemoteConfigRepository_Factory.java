/*
 * Builds RemoteConfigRepository instances from a FirebaseFunctions client and a Gson, both read
 * through providers. create() stores the two providers, and get() takes one value from each and
 * forwards them to newInstance(), which calls the constructor. No FirebaseAuth is involved, so
 * this repository can be built without the authentication dependency.
 */
package com.quanoto.iprenatal.repository;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigRepository_Factory implements Factory<RemoteConfigRepository> {
  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  private final Provider<Gson> gsonProvider;

  public RemoteConfigRepository_Factory(Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<Gson> gsonProvider) {
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    return newInstance(firebaseFunctionsProvider.get(), gsonProvider.get());
  }

  public static RemoteConfigRepository_Factory create(
      Provider<FirebaseFunctions> firebaseFunctionsProvider, Provider<Gson> gsonProvider) {
    return new RemoteConfigRepository_Factory(firebaseFunctionsProvider, gsonProvider);
  }

  public static RemoteConfigRepository newInstance(FirebaseFunctions firebaseFunctions, Gson gson) {
    return new RemoteConfigRepository(firebaseFunctions, gson);
  }
}
