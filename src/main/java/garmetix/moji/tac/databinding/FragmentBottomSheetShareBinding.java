/*
 * Binds the fragment_bottom_sheet_share layout: a LinearLayout root with two row layouts, one for
 * sharing as an image and one for sharing as text. Calls flow from inflate to bind, which checks
 * both rows and throws naming the first missing one. The root view is stored as both rootView and
 * bottomSheetLayout.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmetix.moji.tac.R;

public final class FragmentBottomSheetShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind passes the root view in for this field, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final LinearLayout layoutShareAsImage;

  @NonNull
  public final LinearLayout layoutShareAsText;

  private FragmentBottomSheetShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull LinearLayout layoutShareAsImage,
      @NonNull LinearLayout layoutShareAsText) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.layoutShareAsImage = layoutShareAsImage;
    this.layoutShareAsText = layoutShareAsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment is done manually below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before the lookups, so a non-LinearLayout root throws ClassCastException
      // regardless of its children.
      LinearLayout rootView0 = (LinearLayout) rootView;

      // With only two lookups, a missing layoutShareAsImage is reported even if layoutShareAsText
      // is missing too, because the first failure ends the search.
      id = R.id.layoutShareAsImage;
      LinearLayout layoutShareAsImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareAsImage == null) {
        break missingId;
      }

      id = R.id.layoutShareAsText;
      LinearLayout layoutShareAsText = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareAsText == null) {
        break missingId;
      }

      return new FragmentBottomSheetShareBinding((LinearLayout) rootView, rootView0,
          layoutShareAsImage, layoutShareAsText);
    }
    // id is the failed lookup's id, turned into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
