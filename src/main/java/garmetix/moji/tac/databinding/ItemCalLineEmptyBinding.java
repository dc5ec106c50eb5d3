/*
 * Binds the item_cal_line_empty row: a LinearLayout root holding clear and save images, a
 * CursorIcon and a text for the empty value. Rows are made either by inflate, which calls bind on
 * the new tree, or by bind directly on an existing view. bind fills every field or throws, naming
 * the first id it could not find.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmetix.moji.tac.R;
import garmetix.moji.tac.widgets.CursorIcon;

public final class ItemCalLineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClear;

  /**
   * Typed as the CursorIcon widget. The view under this id must be a CursorIcon, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CursorIcon imgCursor;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final TextView textEmptyValue;

  private ItemCalLineEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClear,
      @NonNull CursorIcon imgCursor, @NonNull ImageView imgSave,
      @NonNull TextView textEmptyValue) {
    this.rootView = rootView;
    this.imgClear = imgClear;
    this.imgCursor = imgCursor;
    this.imgSave = imgSave;
    this.textEmptyValue = textEmptyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalLineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalLineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Attaching happens in the next step, when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cal_line_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalLineEmptyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order: imgClear, imgCursor, imgSave, then textEmptyValue. With
    // imgSave and textEmptyValue both absent, the error names imgSave.
    missingId: {
      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgCursor;
      CursorIcon imgCursor = ViewBindings.findChildViewById(rootView, id);
      if (imgCursor == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.textEmptyValue;
      TextView textEmptyValue = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyValue == null) {
        break missingId;
      }

      return new ItemCalLineEmptyBinding((LinearLayout) rootView, imgClear, imgCursor, imgSave,
          textEmptyValue);
    }
    // Only a break reaches this point. The stored id is converted to its package:type/entry
    // resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
