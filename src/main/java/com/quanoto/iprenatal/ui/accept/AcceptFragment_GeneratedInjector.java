/*
 * Declares the hook Dagger uses to perform member injection on an AcceptFragment.
 */
package com.quanoto.iprenatal.ui.accept;

public interface AcceptFragment_GeneratedInjector {
  void injectAcceptFragment(AcceptFragment acceptFragment);
}
