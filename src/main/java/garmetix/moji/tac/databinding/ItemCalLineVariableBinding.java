/*
 * Wraps the item_cal_line_variable layout, a LinearLayout root with a CursorIcon, an icon
 * ImageView and two TextViews for a variable and its value. The inflate overloads inflate the
 * layout detached, attach it to the parent afterwards only on request, and always finish in bind.
 * bind looks each child up by id in a fixed order and stops at the first one missing. As a result,
 * a returned binding always has all four fields set.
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

public final class ItemCalLineVariableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CursorIcon imgCursor;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textVariable;

  @NonNull
  public final TextView textVariableValue;

  private ItemCalLineVariableBinding(@NonNull LinearLayout rootView,
      @NonNull CursorIcon imgCursor, @NonNull ImageView imgIcon, @NonNull TextView textVariable,
      @NonNull TextView textVariableValue) {
    this.rootView = rootView;
    this.imgCursor = imgCursor;
    this.imgIcon = imgIcon;
    this.textVariable = textVariable;
    this.textVariableValue = textVariableValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalLineVariableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params from the layout file are dropped, so
    // the caller must set them if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalLineVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here; inflating detached keeps the return value
    // the layout root, which bind needs, while parent still provides layout params.
    View root = inflater.inflate(R.layout.item_cal_line_variable, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true is only valid with a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalLineVariableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgCursor;
      CursorIcon imgCursor = ViewBindings.findChildViewById(rootView, id);
      if (imgCursor == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.textVariable;
      TextView textVariable = ViewBindings.findChildViewById(rootView, id);
      if (textVariable == null) {
        break missingId;
      }

      id = R.id.textVariableValue;
      TextView textVariableValue = ViewBindings.findChildViewById(rootView, id);
      if (textVariableValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type getRoot returns.
      return new ItemCalLineVariableBinding((LinearLayout) rootView, imgCursor, imgIcon,
          textVariable, textVariableValue);
    }
    // Lookups run in the order imgCursor, imgIcon, textVariable, textVariableValue, so id names
    // the earliest missing view; with two missing, only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
