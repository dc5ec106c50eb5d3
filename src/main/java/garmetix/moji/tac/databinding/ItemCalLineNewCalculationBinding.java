/*
 * Wraps the item_cal_line_new_calculation layout, whose LinearLayout root has no child views
 * bound. inflate creates the view and bind only wraps the cast root.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import garmetix.moji.tac.R;

public final class ItemCalLineNewCalculationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCalLineNewCalculationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalLineNewCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalLineNewCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. The view is attached below when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_cal_line_new_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalLineNewCalculationBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here. Casting null succeeds in Java, so without this check
    // a null root would be stored and returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCalLineNewCalculationBinding((LinearLayout) rootView);
  }
}
