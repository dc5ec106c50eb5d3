/*
 * Wraps the item_extra_space layout, a LinearLayout whose only looked-up child is the txtWatermark
 * TextView. inflate creates the layout detached, adds it to the parent when requested, and hands
 * the root to bind. bind fails with a NullPointerException naming the id when txtWatermark is
 * absent. Otherwise it returns a binding holding both views.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmetix.moji.tac.R;

public final class ItemExtraSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtWatermark;

  private ItemExtraSpaceBinding(@NonNull LinearLayout rootView, @NonNull TextView txtWatermark) {
    this.rootView = rootView;
    this.txtWatermark = txtWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, so bind searches the right
    // subtree even when a parent is given.
    View root = inflater.inflate(R.layout.item_extra_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraSpaceBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txtWatermark;
      TextView txtWatermark = ViewBindings.findChildViewById(rootView, id);
      if (txtWatermark == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemExtraSpaceBinding((LinearLayout) rootView, txtWatermark);
    }
    // Only one lookup exists, so id here is always txtWatermark's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
