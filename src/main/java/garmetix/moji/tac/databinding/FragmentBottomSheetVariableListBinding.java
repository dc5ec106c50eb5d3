/*
 * Binds the fragment_bottom_sheet_variable_list layout: a LinearLayout root with a toolbar, a
 * close image, a placeholder layout and a RecyclerView. inflate creates the tree and calls bind.
 * bind resolves the four children in order and throws on the first missing one; on success the
 * root is also stored as bottomSheetLayout. Callers receive a binding whose fields are all
 * non-null and cast to their declared view types.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmetix.moji.tac.R;

public final class FragmentBottomSheetVariableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, since bind passes the root for this parameter. It is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutPlaceHolder;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView variableListRecycler;

  private FragmentBottomSheetVariableListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutPlaceHolder, @NonNull LinearLayout layoutToolbar,
      @NonNull RecyclerView variableListRecycler) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnClose = btnClose;
    this.layoutPlaceHolder = layoutPlaceHolder;
    this.layoutToolbar = layoutToolbar;
    this.variableListRecycler = variableListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetVariableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetVariableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent's layout parameters without attaching. The view is added below
    // only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_variable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetVariableListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast up front: a root of another type throws ClassCastException before any child is
      // checked.
      LinearLayout rootView0 = (LinearLayout) rootView;

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutPlaceHolder;
      LinearLayout layoutPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.variableListRecycler;
      // The found view is assigned to a RecyclerView variable. If the id belongs to a view of
      // another class, the assignment throws ClassCastException rather than taking the null
      // branch.
      RecyclerView variableListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (variableListRecycler == null) {
        break missingId;
      }

      return new FragmentBottomSheetVariableListBinding((LinearLayout) rootView, rootView0, btnClose,
          layoutPlaceHolder, layoutToolbar, variableListRecycler);
    }
    // id holds the id of the lookup that broke out of the block, so the message names exactly that
    // view as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
