/*
 * Binds the fragment_bottom_sheet_edit_sheet layout: a LinearLayout root holding a sheet-name text
 * and three row layouts for adding a currency, deleting and renaming. inflate builds the view tree
 * and hands it to bind. bind checks every required child and throws, naming the first missing id,
 * so any instance it returns has all fields set. The root is exposed twice, through getRoot and
 * through bottomSheetLayout.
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

public final class FragmentBottomSheetEditSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind passes the root itself here rather than a looked-up child, so
   * changes made through either reference affect the one view.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final LinearLayout layoutAddCurrency;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutRename;

  @NonNull
  public final TextView txtSheetName;

  private FragmentBottomSheetEditSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull LinearLayout layoutAddCurrency,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutRename,
      @NonNull TextView txtSheetName) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.layoutAddCurrency = layoutAddCurrency;
    this.layoutDelete = layoutDelete;
    this.layoutRename = layoutRename;
    this.txtSheetName = txtSheetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEditSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEditSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Adding the view happens below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_edit_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEditSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout throws
      // ClassCastException even when every child exists; the cast value becomes bottomSheetLayout.
      LinearLayout rootView0 = (LinearLayout) rootView;

      // Checked first. If this row is present but layoutRename is absent, lookups continue until
      // layoutRename fails, and that is the id reported.
      id = R.id.layoutAddCurrency;
      LinearLayout layoutAddCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCurrency == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutRename;
      LinearLayout layoutRename = ViewBindings.findChildViewById(rootView, id);
      if (layoutRename == null) {
        break missingId;
      }

      id = R.id.txtSheetName;
      TextView txtSheetName = ViewBindings.findChildViewById(rootView, id);
      if (txtSheetName == null) {
        break missingId;
      }

      return new FragmentBottomSheetEditSheetBinding((LinearLayout) rootView, rootView0,
          layoutAddCurrency, layoutDelete, layoutRename, txtSheetName);
    }
    // id holds the failed lookup's id, which getResourceName converts to a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
