/*
 * Registers PreviewVideoViewModel with Hilt: BindsModule adds it to the ViewModel map keyed by its
 * class name, and KeyModule contributes the same name string to the key set.
 */
package com.quanoto.iprenatal.ui.preview.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreviewVideoViewModel_HiltModules {
  private PreviewVideoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.quanoto.iprenatal.ui.preview.video.PreviewVideoViewModel")
    public abstract ViewModel binds(PreviewVideoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.quanoto.iprenatal.ui.preview.video.PreviewVideoViewModel";
    }
  }
}
