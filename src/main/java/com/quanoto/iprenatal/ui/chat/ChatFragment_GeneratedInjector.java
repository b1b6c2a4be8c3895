/*
 * Declares the member-injection hook Dagger calls on a ChatFragment.
 */
package com.quanoto.iprenatal.ui.chat;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
