/*
 * Binds pdf_page_item, a FrameLayout holding the ImageView that shows one PDF page. Callers
 * inflate it, optionally into a parent, and receive a binding from bind. bind requires
 * pdf_page_image under the root and throws with that name if it is absent.
 */
package com.quanoto.iprenatal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.iprenatal.R;

/**
 * Binds R.layout.pdf_page_item, one rendered page of a PDF document.
 */
public final class PdfPageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by bind under rootView; non-null for every binding that exists.
   */
  @NonNull
  public final ImageView pdfPageImage;

  private PdfPageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pdfPageImage) {
    this.rootView = rootView;
    this.pdfPageImage = pdfPageImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the item root. attachToParent, handled next,
    // decides whether it joins the parent.
    View root = inflater.inflate(R.layout.pdf_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pdf_page_image;
      // A view with this ID but of another type fails at this assignment with ClassCastException.
      // The lookup's generic result is only cast here.
      ImageView pdfPageImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageImage == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new PdfPageItemBinding((FrameLayout) rootView, pdfPageImage);
    }
    // The readable resource name is looked up only on this failure path, never when binding
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
