/*
 * Declares the call that passes a PreviewVideoFragment to Dagger for member injection.
 */
package com.quanoto.iprenatal.ui.preview.video;

public interface PreviewVideoFragment_GeneratedInjector {
  void injectPreviewVideoFragment(PreviewVideoFragment previewVideoFragment);
}
