// Stand-in for androidx.databinding:viewbinding, which Maven Central does not serve: the type that
// the app's view-binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
