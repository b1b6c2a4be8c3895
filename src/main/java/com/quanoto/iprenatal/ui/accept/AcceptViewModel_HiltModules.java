/*
 * Registers AcceptViewModel with Hilt's view-model lookup through two modules that must agree.
 * BindsModule puts the view model into a map keyed by its class-name string, and KeyModule adds
 * the same string to a key set.
 */
package com.quanoto.iprenatal.ui.accept;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AcceptViewModel_HiltModules {
  private AcceptViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.quanoto.iprenatal.ui.accept.AcceptViewModel")
    public abstract ViewModel binds(AcceptViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the StringKey on BindsModule exactly, or the key set and the map
      // will no longer line up.
      return "com.quanoto.iprenatal.ui.accept.AcceptViewModel";
    }
  }
}
