/*
 * Wraps the item_variable_list layout, a LinearLayout row with an ImageView and two TextViews.
 * Judging by the names, these show a variable's color, name and value. inflate builds the row
 * detached, optionally appends it to the parent, and always ends in bind. bind resolves the three
 * children by id and throws on the first one it cannot find. A returned binding therefore carries
 * non-null references to every view.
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

public final class ItemVariableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  private ItemVariableListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull TextView nameTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params from the row's root element are ignored, which matters if
    // the row is later added to a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so it can be returned as the row root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_variable_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariableListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgColor;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since the binding stores it with that type.
      return new ItemVariableListBinding((LinearLayout) rootView, imgColor, nameTextView,
          valueTextView);
    }
    // Lookups run imgColor, nameTextView, valueTextView, so the exception names the first missing
    // view in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
