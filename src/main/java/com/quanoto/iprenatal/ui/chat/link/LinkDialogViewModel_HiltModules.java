/*
 * Registers LinkDialogViewModel with Hilt's ViewModel lookup in two halves: BindsModule enters the
 * model into the ViewModel map, and KeyModule adds the matching class-name string to the key set.
 */
package com.quanoto.iprenatal.ui.chat.link;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LinkDialogViewModel_HiltModules {
  private LinkDialogViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey equals KeyModule's returned string, so both registrations name the same
     * model.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.quanoto.iprenatal.ui.chat.link.LinkDialogViewModel")
    public abstract ViewModel binds(LinkDialogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.quanoto.iprenatal.ui.chat.link.LinkDialogViewModel";
    }
  }
}
