/*
 * Inflates or wraps the accept screen's view tree and keeps typed references to its eight required
 * child views and its ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * each child by ID in a fixed order. bind either builds the binding through the private
 * constructor or throws for the first ID not found, so every view field it sets has been found.
 */
package com.quanoto.iprenatal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.iprenatal.R;

/**
 * Binds R.layout.accept_fragment: the loading, loaded and error groups, the document pages and the
 * proceed button with its progress indicator.
 */
public final class AcceptFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete type, so callers get the
   * ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Group loadedGroup;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final ProgressBar proceedButtonProgressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  private AcceptFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Group errorGroup,
      @NonNull TextView errorMessage, @NonNull Group loadedGroup, @NonNull Group loadingGroup,
      @NonNull Button proceedButton, @NonNull ProgressBar proceedButtonProgressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.errorMessage = errorMessage;
    this.loadedGroup = loadedGroup;
    this.loadingGroup = loadingGroup;
    this.proceedButton = proceedButton;
    this.proceedButtonProgressIndicator = proceedButtonProgressIndicator;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // width and height are not applied. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create the root's layout params from it.
    // Attaching is done below, so the same inflated root is what bind receives either way.
    View root = inflater.inflate(R.layout.accept_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: when several views are missing, the message names the
      // first one checked, so error_group is reported before the rest.
      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loaded_group;
      Group loadedGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadedGroup == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.proceed_button_progress_indicator;
      ProgressBar proceedButtonProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (proceedButtonProgressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AcceptFragmentBinding((ConstraintLayout) rootView, errorGroup, errorMessage,
          loadedGroup, loadingGroup, proceedButton, proceedButtonProgressIndicator, recyclerView,
          spinner);
    }
    // Reached only through a break. id still holds the ID of the failed lookup; for example, if
    // only spinner is missing, every earlier lookup passed and the message names the spinner ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
