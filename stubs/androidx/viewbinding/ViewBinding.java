/*
 * Stand-in for androidx.databinding:viewbinding, which no reachable registry serves: the one
 * member the hand-written binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views; getRoot() is the layout's outermost view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
