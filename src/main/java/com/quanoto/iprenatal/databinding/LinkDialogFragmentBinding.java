/*
 * Wraps the link_dialog_fragment layout: a title, a RecyclerView for the definitions and a close
 * button, all required. A caller either inflates through an inflate method or binds an already
 * inflated root. Both paths end in bind, which finds each child under the root, stops at the first
 * one absent and reports it by resource name.
 */
package com.quanoto.iprenatal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.iprenatal.R;

/**
 * Binds R.layout.link_dialog_fragment: the linked word, its definition list and the close button.
 */
public final class LinkDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RecyclerView definitionRecycler;

  @NonNull
  public final TextView title;

  private LinkDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull RecyclerView definitionRecycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.definitionRecycler = definitionRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root stays detached, and its own layout params are ignored
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_dialog_fragment, parent, false);
    if (attachToParent) {
      // Adding here, rather than passing attachToParent to inflate, keeps the returned view the
      // layout root. A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so when a search fails, id names exactly that
      // view.
      id = R.id.definition_recycler;
      RecyclerView definitionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (definitionRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new LinkDialogFragmentBinding((LinearLayout) rootView, closeButton,
          definitionRecycler, title);
    }
    // Reached only by a break, with id set to the missing view. For example, it is
    // R.id.definition_recycler if the close button was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
