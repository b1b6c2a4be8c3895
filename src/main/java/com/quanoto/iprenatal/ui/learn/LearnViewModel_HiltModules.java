/*
 * Registers LearnViewModel with Hilt: BindsModule places it in the ViewModel map under its class
 * name, and KeyModule contributes that same name to the key set.
 */
package com.quanoto.iprenatal.ui.learn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LearnViewModel_HiltModules {
  private LearnViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.quanoto.iprenatal.ui.learn.LearnViewModel")
    public abstract ViewModel binds(LearnViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.quanoto.iprenatal.ui.learn.LearnViewModel";
    }
  }
}
