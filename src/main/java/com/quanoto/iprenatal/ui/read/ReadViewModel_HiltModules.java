/*
 * Registers ReadViewModel with Hilt: BindsModule enters it into the ViewModel map under its class
 * name, and KeyModule adds that name to the key set.
 */
package com.quanoto.iprenatal.ui.read;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReadViewModel_HiltModules {
  private ReadViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey equals the name KeyModule returns, so both registrations identify
     * ReadViewModel.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.quanoto.iprenatal.ui.read.ReadViewModel")
    public abstract ViewModel binds(ReadViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.quanoto.iprenatal.ui.read.ReadViewModel";
    }
  }
}
