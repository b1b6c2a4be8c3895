/*
 * Inflates the typing bubble layout and wraps its FrameLayout root. No child views are kept, so
 * bind only casts and cannot report a missing ID.
 */
package com.quanoto.iprenatal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanoto.iprenatal.R;

/**
 * Binds R.layout.chat_typing_bubble, which has no view to look up.
 */
public final class ChatTypingBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ChatTypingBubbleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTypingBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTypingBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated bubble, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.chat_typing_bubble, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTypingBubbleBinding bind(@NonNull View rootView) {
    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    return new ChatTypingBubbleBinding((FrameLayout) rootView);
  }
}
