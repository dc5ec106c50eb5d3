/*
 * Wraps the item_cal_line_operation_short layout, a LinearLayout root holding a CursorIcon and two
 * ImageViews, so callers reach those children through typed fields instead of repeated lookups.
 * Both inflate overloads inflate the layout detached, add it to the parent only when asked, and
 * pass the root to bind. bind resolves every child by id and builds the instance. A binding is
 * only created when all three children are found, so the public fields are non-null once bind
 * returns.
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

public final class ItemCalLineOperationShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CursorIcon imgCursor;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgOperator;

  private ItemCalLineOperationShortBinding(@NonNull LinearLayout rootView,
      @NonNull CursorIcon imgCursor, @NonNull ImageView imgError, @NonNull ImageView imgOperator) {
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
  public static ItemCalLineOperationShortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root are not applied to the
    // inflated view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalLineOperationShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while keeping the root
    // detached, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_cal_line_operation_short, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this call dereferences it, so passing attachToParent true
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalLineOperationShortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemCalLineOperationShortBinding((LinearLayout) rootView, imgCursor, imgError,
          imgOperator);
    }
    // id holds the id whose lookup failed; for example, if imgCursor was found but imgError was
    // not, the message names imgError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
