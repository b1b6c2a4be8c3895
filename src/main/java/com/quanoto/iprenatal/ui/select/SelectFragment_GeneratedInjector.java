/*
 * Declares the one method through which Dagger injects a SelectFragment's dependencies.
 */
package com.quanoto.iprenatal.ui.select;

public interface SelectFragment_GeneratedInjector {
  void injectSelectFragment(SelectFragment selectFragment);
}
