/*
 * Supplies FirebaseFunctions through the FirebaseFunctionsModule singleton. Both get() and the
 * static provider method reach it the same way, and create() hands back a single shared factory
 * that is built lazily when InstanceHolder is first loaded.
 */
package com.quanoto.iprenatal;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseFunctionsModule_ProvideFirebaseFunctionsModuleFactory implements Factory<FirebaseFunctions> {
  @Override
  public FirebaseFunctions get() {
    return provideFirebaseFunctionsModule();
  }

  public static FirebaseFunctionsModule_ProvideFirebaseFunctionsModuleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFunctions provideFirebaseFunctionsModule() {
    // Throws if the module returns null, so callers never receive a null instance.
    return Preconditions.checkNotNullFromProvides(FirebaseFunctionsModule.INSTANCE.provideFirebaseFunctionsModule());
  }

  private static final class InstanceHolder {
    private static final FirebaseFunctionsModule_ProvideFirebaseFunctionsModuleFactory INSTANCE = new FirebaseFunctionsModule_ProvideFirebaseFunctionsModuleFactory();
  }
}
