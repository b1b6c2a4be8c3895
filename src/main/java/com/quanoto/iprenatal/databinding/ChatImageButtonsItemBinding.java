/*
 * Wraps a row layout whose only bound view is its LinearLayoutCompat root. bind has no ID lookups
 * that can fail, so the cast is its only check.
 */
package com.quanoto.iprenatal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quanoto.iprenatal.R;

/**
 * Binds R.layout.chat_image_buttons_item. The root is the row the adapter adds image buttons to.
 */
public final class ChatImageButtonsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ChatImageButtonsItemBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is kept even when attaching, since inflate with attachToRoot false returns
    // it instead of the parent.
    View root = inflater.inflate(R.layout.chat_image_buttons_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The one-argument inflate never reaches this line because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageButtonsItemBinding bind(@NonNull View rootView) {
    // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
    return new ChatImageButtonsItemBinding((LinearLayoutCompat) rootView);
  }
}
