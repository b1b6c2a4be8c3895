/*
 * Produces OnboardingStateRepository objects, which have no dependencies, so create() hands out a
 * single shared factory. get() builds a new repository on each call.
 */
package com.quanoto.iprenatal.repository;

import dagger.internal.Factory;

public final class OnboardingStateRepository_Factory implements Factory<OnboardingStateRepository> {
  @Override
  public OnboardingStateRepository get() {
    return newInstance();
  }

  public static OnboardingStateRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingStateRepository newInstance() {
    return new OnboardingStateRepository();
  }

  private static final class InstanceHolder {
    private static final OnboardingStateRepository_Factory INSTANCE = new OnboardingStateRepository_Factory();
  }
}
