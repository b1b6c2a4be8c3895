/*
 * Supplies FirebaseAuth by asking the FirebaseAuthModule singleton. get() and the static
 * provideFirebaseAuthModule() share that path, and create() always returns one factory, built the
 * first time InstanceHolder is touched.
 */
package com.quanoto.iprenatal;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAuthModule_ProvideFirebaseAuthModuleFactory implements Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuthModule();
  }

  public static FirebaseAuthModule_ProvideFirebaseAuthModuleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAuth provideFirebaseAuthModule() {
    // A null result from the module throws here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(FirebaseAuthModule.INSTANCE.provideFirebaseAuthModule());
  }

  private static final class InstanceHolder {
    private static final FirebaseAuthModule_ProvideFirebaseAuthModuleFactory INSTANCE = new FirebaseAuthModule_ProvideFirebaseAuthModuleFactory();
  }
}
