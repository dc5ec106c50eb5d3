/*
 * Holds typed references to the views of layout activity_setting_old: an action bar with a divider
 * and back image, two decimal-place texts and three SwitchMaterial toggles. Either inflate
 * overload builds that layout and passes the new view to bind. bind looks up all eight children by
 * id in a fixed order and calls the private constructor only after every lookup succeeds, so no
 * half-filled binding can exist. An absent view makes bind throw a NullPointerException naming the
 * first absent id, and getRoot returns the RelativeLayout that bind was given.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import garmetix.moji.tac.R;

public final class ActivitySettingOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actionBarDivider;

  @NonNull
  public final LinearLayout actionbarLayout;

  @NonNull
  public final ImageView btnBack;

  /**
   * Its layout id is setting_decimal__place_label, with a double underscore, so a layout edit must
   * keep that exact id for bind to find it.
   */
  @NonNull
  public final TextView settingDecimalPlaceLabel;

  @NonNull
  public final TextView settingDecimalPlaceView;

  @NonNull
  public final SwitchMaterial settingKeyboardSoundSwitch;

  @NonNull
  public final SwitchMaterial settingKeyboardVibrationSwitch;

  @NonNull
  public final SwitchMaterial settingThousandSeparatorSwitch;

  /**
   * Only bind calls this, after all lookups have passed; it stores the references and checks
   * nothing itself.
   */
  private ActivitySettingOldBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionBarDivider, @NonNull LinearLayout actionbarLayout,
      @NonNull ImageView btnBack, @NonNull TextView settingDecimalPlaceLabel,
      @NonNull TextView settingDecimalPlaceView, @NonNull SwitchMaterial settingKeyboardSoundSwitch,
      @NonNull SwitchMaterial settingKeyboardVibrationSwitch,
      @NonNull SwitchMaterial settingThousandSeparatorSwitch) {
    this.rootView = rootView;
    this.actionBarDivider = actionBarDivider;
    this.actionbarLayout = actionbarLayout;
    this.btnBack = btnBack;
    this.settingDecimalPlaceLabel = settingDecimalPlaceLabel;
    this.settingDecimalPlaceView = settingDecimalPlaceView;
    this.settingKeyboardSoundSwitch = settingKeyboardSoundSwitch;
    this.settingKeyboardVibrationSwitch = settingKeyboardVibrationSwitch;
    this.settingThousandSeparatorSwitch = settingThousandSeparatorSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so its root gets no layout params from a container
    // and stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so that inflate returns the layout root instead of the
    // parent, while a non-null parent still supplies layout params; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_setting_old, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView but never rootView itself, and
      // returns null at once if rootView is not a ViewGroup, so such a root fails on this first
      // id.
      id = R.id.actionBarDivider;
      View actionBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionBarDivider == null) {
        break missingId;
      }

      id = R.id.actionbarLayout;
      LinearLayout actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.setting_decimal__place_label;
      TextView settingDecimalPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingDecimalPlaceLabel == null) {
        break missingId;
      }

      id = R.id.setting_decimal_place_view;
      TextView settingDecimalPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (settingDecimalPlaceView == null) {
        break missingId;
      }

      id = R.id.settingKeyboardSoundSwitch;
      SwitchMaterial settingKeyboardSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingKeyboardSoundSwitch == null) {
        break missingId;
      }

      id = R.id.settingKeyboardVibrationSwitch;
      SwitchMaterial settingKeyboardVibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingKeyboardVibrationSwitch == null) {
        break missingId;
      }

      id = R.id.settingThousandSeparatorSwitch;
      SwitchMaterial settingThousandSeparatorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingThousandSeparatorSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingOldBinding((RelativeLayout) rootView, actionBarDivider,
          actionbarLayout, btnBack, settingDecimalPlaceLabel, settingDecimalPlaceView,
          settingKeyboardSoundSwitch, settingKeyboardVibrationSwitch, settingThousandSeparatorSwitch);
    }
    // Reached only through a break, with id still holding the failed lookup: if btnBack and
    // settingThousandSeparatorSwitch were both absent, the block is left at btnBack, so only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
