/*
 * Declares the hook a component implements to inject MainActivity.
 */
package com.quanoto.iprenatal;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
