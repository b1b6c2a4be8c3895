/*
 * Declares the call that passes a PreviewImageFragment to Dagger for member injection.
 */
package com.quanoto.iprenatal.ui.preview.image;

public interface PreviewImageFragment_GeneratedInjector {
  void injectPreviewImageFragment(PreviewImageFragment previewImageFragment);
}
