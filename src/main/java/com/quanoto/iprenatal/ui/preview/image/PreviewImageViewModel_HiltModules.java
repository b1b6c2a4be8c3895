/*
 * Registers PreviewImageViewModel with Hilt's ViewModel lookup: BindsModule maps its fully
 * qualified class name to the model, and KeyModule adds the same name to the set of known keys.
 */
package com.quanoto.iprenatal.ui.preview.image;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreviewImageViewModel_HiltModules {
  private PreviewImageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey matches KeyModule's literal exactly, so the map entry and the key-set entry
     * name the same model.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.quanoto.iprenatal.ui.preview.image.PreviewImageViewModel")
    public abstract ViewModel binds(PreviewImageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.quanoto.iprenatal.ui.preview.image.PreviewImageViewModel";
    }
  }
}
