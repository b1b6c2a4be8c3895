/*
 * Declares the call that hands a LinkDialogFragment to Dagger for member injection.
 */
package com.quanoto.iprenatal.ui.chat.link;

public interface LinkDialogFragment_GeneratedInjector {
  void injectLinkDialogFragment(LinkDialogFragment linkDialogFragment);
}
