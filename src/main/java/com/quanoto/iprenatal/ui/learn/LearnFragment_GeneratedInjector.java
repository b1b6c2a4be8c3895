/*
 * Declares the call that passes a LearnFragment to Dagger for member injection.
 */
package com.quanoto.iprenatal.ui.learn;

public interface LearnFragment_GeneratedInjector {
  void injectLearnFragment(LearnFragment learnFragment);
}
