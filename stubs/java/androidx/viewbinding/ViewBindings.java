// Stand-in for androidx.databinding:viewbinding, which Maven Central does not serve: the lookup
// that the app's view-binding classes use to find their views.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {
  private ViewBindings() {
  }

  /** Finds the view with the given id below rootView, or null where there is none. */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    return (T) rootView.findViewById(id);
  }
}
