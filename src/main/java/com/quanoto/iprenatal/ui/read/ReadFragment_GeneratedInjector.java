/*
 * Declares the call that passes a ReadFragment to Dagger for member injection.
 */
package com.quanoto.iprenatal.ui.read;

public interface ReadFragment_GeneratedInjector {
  void injectReadFragment(ReadFragment readFragment);
}
