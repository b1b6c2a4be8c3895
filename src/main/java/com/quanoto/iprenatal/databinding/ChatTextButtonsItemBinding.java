/*
 * Wraps a row layout with only its LinearLayoutCompat root bound. bind does no ID lookups, so the
 * cast is its sole check. The class differs from ChatImageButtonsItemBinding only in the layout it
 * inflates.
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
 * Binds R.layout.chat_text_buttons_item. The root is the row the adapter adds text buttons to.
 */
public final class ChatTextButtonsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ChatTextButtonsItemBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from its XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_text_buttons_item, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps root pointing at the inflated row. parent must be non-null
      // for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextButtonsItemBinding bind(@NonNull View rootView) {
    // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
    return new ChatTextButtonsItemBinding((LinearLayoutCompat) rootView);
  }
}
