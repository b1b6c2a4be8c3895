/*
 * Application base whose component manager defers building the singleton component until
 * generatedComponent is first called. onCreate triggers that first build by injecting, so
 * subclasses that override onCreate must call super.
 */
package com.quanoto.iprenatal.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of IPrenatalApp: it holds the singleton component, built on first use from the
 * application context, and injects the application in onCreate.
 */
public abstract class Hilt_IPrenatalApp extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Runs when the manager first needs the component. The application itself serves as the
      // context module's context, so the graph can supply it.
      return DaggerIPrenatalApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_IPrenatalApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((IPrenatalApp_GeneratedInjector) generatedComponent()).injectIPrenatalApp(UnsafeCasts.<IPrenatalApp>unsafeCast(this));
    // Runs after injection, so the application's injected fields are already set when
    // Application.onCreate proceeds.
    super.onCreate();
  }
}
