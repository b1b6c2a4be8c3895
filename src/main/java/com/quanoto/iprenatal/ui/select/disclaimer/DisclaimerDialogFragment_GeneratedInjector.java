/*
 * Declares the one method through which Dagger injects a DisclaimerDialogFragment's dependencies.
 */
package com.quanoto.iprenatal.ui.select.disclaimer;

public interface DisclaimerDialogFragment_GeneratedInjector {
  void injectDisclaimerDialogFragment(DisclaimerDialogFragment disclaimerDialogFragment);
}
