/*
 * Ties the chapter dialog layout to its LinearLayout root, the RecyclerView of chapters and the
 * close button. Each inflate routes through bind, which finds the two children by ID and fails on
 * the first absent one.
 */
package com.quanoto.iprenatal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.iprenatal.R;

/**
 * Binds R.layout.chapter_dialog_fragment: the chapter list and its close button.
 */
public final class ChapterDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chaptersRecycler;

  @NonNull
  public final Button closeButton;

  private ChapterDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chaptersRecycler, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.chaptersRecycler = chaptersRecycler;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params are built for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent,
    // which is what bind needs. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.chapter_dialog_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chapters_recycler;
      RecyclerView chaptersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chaptersRecycler == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChapterDialogFragmentBinding((LinearLayout) rootView, chaptersRecycler,
          closeButton);
    }
    // If chapters_recycler is absent, the message names it even when close_button is also absent,
    // because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
