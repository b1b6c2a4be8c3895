/*
 * Binds the select_fragment layout: several ConstraintLayout Groups, a message text view, two
 * buttons, a RecyclerView and a progress bar, all under a root ConstraintLayout. Instances come
 * only from inflate or bind, and both end in bind. bind checks the eight IDs in a fixed order and
 * stops at the first one that is missing, so the exception reports only that ID even if later ones
 * are also absent. The fields are final and set once, which ties each binding to the view tree it
 * was built from.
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

public final class SelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself. Changing its visibility changes the visibility of every view it
   * references, so one call can show or hide a whole set of views.
   */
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
  public final RecyclerView recyclerView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ProgressBar spinner;

  /**
   * The parameter order must match the call at the end of bind. Several parameters share the types
   * Group or Button, so swapping two would still compile but would bind views to the wrong fields.
   */
  private SelectFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Group errorGroup,
      @NonNull TextView errorMessage, @NonNull Group loadedGroup, @NonNull Group loadingGroup,
      @NonNull Button proceedButton, @NonNull RecyclerView recyclerView,
      @NonNull Button retryButton, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.errorMessage = errorMessage;
    this.loadedGroup = loadedGroup;
    this.loadingGroup = loadingGroup;
    this.proceedButton = proceedButton;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but not attached here; with attach set to true,
    // inflate would return the parent instead of the layout root that bind casts.
    View root = inflater.inflate(R.layout.select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if error_group and error_message are found but loaded_group is not, id equals
    // R.id.loaded_group at the break. loading_group and the later IDs are never looked up.
    missingId: {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // This is reached only after all eight lookups return non-null. The cast still requires the
      // layout root to be a ConstraintLayout.
      return new SelectFragmentBinding((ConstraintLayout) rootView, errorGroup, errorMessage,
          loadedGroup, loadingGroup, proceedButton, recyclerView, retryButton, spinner);
    }
    // The numeric ID is turned into its resource name, so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
