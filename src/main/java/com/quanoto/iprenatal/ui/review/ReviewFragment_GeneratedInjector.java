/*
 * Declares the one method through which Dagger injects a ReviewFragment's dependencies.
 */
package com.quanoto.iprenatal.ui.review;

public interface ReviewFragment_GeneratedInjector {
  void injectReviewFragment(ReviewFragment reviewFragment);
}
