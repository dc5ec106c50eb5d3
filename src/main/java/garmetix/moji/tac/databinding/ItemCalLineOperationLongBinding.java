/*
 * Binds the item_cal_line_operation_long row: a LinearLayout root holding a CursorIcon, an error
 * image and an operator image. inflate builds the tree and calls bind, which looks up the three
 * children in order. It returns a complete binding or throws with the resource name of the first
 * missing id.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmetix.moji.tac.R;
import garmetix.moji.tac.widgets.CursorIcon;

public final class ItemCalLineOperationLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CursorIcon imgCursor;

  /**
   * An ImageView that bind requires to be present, like the operator image. A layout without it
   * fails in bind and cannot be bound.
   */
  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgOperator;

  private ItemCalLineOperationLongBinding(@NonNull LinearLayout rootView,
      @NonNull CursorIcon imgCursor, @NonNull ImageView imgError,
      @NonNull ImageView imgOperator) {
    this.rootView = rootView;
    this.imgCursor = imgCursor;
    this.imgError = imgError;
    this.imgOperator = imgOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalLineOperationLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalLineOperationLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent's layout parameters without attaching. The manual addView below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cal_line_operation_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalLineOperationLongBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Order is imgCursor, imgError, imgOperator. If imgError and imgOperator are both missing,
    // imgError is named and the search for imgOperator never runs.
    missingId: {
      id = R.id.imgCursor;
      CursorIcon imgCursor = ViewBindings.findChildViewById(rootView, id);
      if (imgCursor == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.imgOperator;
      ImageView imgOperator = ViewBindings.findChildViewById(rootView, id);
      if (imgOperator == null) {
        break missingId;
      }

      return new ItemCalLineOperationLongBinding((LinearLayout) rootView, imgCursor, imgError,
          imgOperator);
    }
    // Reached only by a break, with id set to the failed lookup. That id becomes a
    // package:type/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
