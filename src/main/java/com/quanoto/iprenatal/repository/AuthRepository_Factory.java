/*
 * Builds AuthRepository instances for Dagger by taking a FirebaseAuth, a FirebaseFunctions and a
 * Gson from three providers and passing them to the constructor. create() wraps the providers
 * once, get() resolves them on each call, and newInstance() is the static path for callers that
 * already hold the three values.
 */
package com.quanoto.iprenatal.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  private final Provider<Gson> gsonProvider;

  public AuthRepository_Factory(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider, Provider<Gson> gsonProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call asks every provider again, so whether repeated get() calls share the same
    // dependencies depends only on how those providers are scoped.
    return newInstance(firebaseAuthProvider.get(), firebaseFunctionsProvider.get(), gsonProvider.get());
  }

  public static AuthRepository_Factory create(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider, Provider<Gson> gsonProvider) {
    return new AuthRepository_Factory(firebaseAuthProvider, firebaseFunctionsProvider, gsonProvider);
  }

  public static AuthRepository newInstance(FirebaseAuth firebaseAuth,
      FirebaseFunctions firebaseFunctions, Gson gson) {
    return new AuthRepository(firebaseAuth, firebaseFunctions, gson);
  }
}
