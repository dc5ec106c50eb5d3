/*
 * Holds typed references to the views of layout dialog_add_variable: a name input, a checkbox, a
 * tab bar, two section layouts, nine radio buttons with their RadioGroup, and seven text views.
 * Either inflate overload builds the layout and passes the result to bind. bind resolves all
 * twenty-two child views by id in declaration order and constructs the binding only when none is
 * missing. The first absent id ends binding with a NullPointerException that names it, and getRoot
 * returns the LinearLayout that bind received.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import garmetix.moji.tac.R;

public final class DialogAddVariableBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAddToLabelList;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout noteLayout;

  /**
   * radioColor1 to radioColor9 are nine separate required fields; dropping any one of them from
   * the layout makes bind throw, even when radioGroup itself is found.
   */
  @NonNull
  public final RadioButton radioColor1;

  @NonNull
  public final RadioButton radioColor2;

  @NonNull
  public final RadioButton radioColor3;

  @NonNull
  public final RadioButton radioColor4;

  @NonNull
  public final RadioButton radioColor5;

  @NonNull
  public final RadioButton radioColor6;

  @NonNull
  public final RadioButton radioColor7;

  @NonNull
  public final RadioButton radioColor8;

  @NonNull
  public final RadioButton radioColor9;

  /**
   * Found on its own id; bind never checks that the nine radio buttons sit inside it, because
   * findChildViewById matches a view at any depth below the root.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView txtAdd;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDialogTitle;

  /**
   * Private and reached only from bind once all twenty-two views are found; the arguments follow
   * the same order as the lookups.
   */
  private DialogAddVariableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAddToLabelList, @NonNull LinearLayout colorLayout,
      @NonNull EditText etName, @NonNull LinearLayout noteLayout, @NonNull RadioButton radioColor1,
      @NonNull RadioButton radioColor2, @NonNull RadioButton radioColor3,
      @NonNull RadioButton radioColor4, @NonNull RadioButton radioColor5,
      @NonNull RadioButton radioColor6, @NonNull RadioButton radioColor7,
      @NonNull RadioButton radioColor8, @NonNull RadioButton radioColor9,
      @NonNull RadioGroup radioGroup, @NonNull TabLayout tabLayout, @NonNull TextView textDate,
      @NonNull TextView textLabel, @NonNull TextView textNote, @NonNull TextView textValue,
      @NonNull TextView txtAdd, @NonNull TextView txtCancel, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.cbAddToLabelList = cbAddToLabelList;
    this.colorLayout = colorLayout;
    this.etName = etName;
    this.noteLayout = noteLayout;
    this.radioColor1 = radioColor1;
    this.radioColor2 = radioColor2;
    this.radioColor3 = radioColor3;
    this.radioColor4 = radioColor4;
    this.radioColor5 = radioColor5;
    this.radioColor6 = radioColor6;
    this.radioColor7 = radioColor7;
    this.radioColor8 = radioColor8;
    this.radioColor9 = radioColor9;
    this.radioGroup = radioGroup;
    this.tabLayout = tabLayout;
    this.textDate = textDate;
    this.textLabel = textLabel;
    this.textNote = textNote;
    this.textValue = textValue;
    this.txtAdd = txtAdd;
    this.txtCancel = txtCancel;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVariableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the call returns the layout root rather than the parent; a non-null
    // parent still lends its layout params, and attaching happens through addView.
    View root = inflater.inflate(R.layout.dialog_add_variable, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a view that was inflated elsewhere, as long as its root is a LinearLayout with all
   * twenty-two ids beneath it.
   */
  @NonNull
  public static DialogAddVariableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search covers the descendants of rootView but not rootView itself, and a root that is
      // not a ViewGroup yields null on this first lookup, so the message would name
      // cbAddToLabelList.
      id = R.id.cbAddToLabelList;
      // The result type is fixed by the variable it is assigned to; a view with a matching id but
      // another class fails with ClassCastException on assignment, not with the missing-view
      // error.
      AppCompatCheckBox cbAddToLabelList = ViewBindings.findChildViewById(rootView, id);
      if (cbAddToLabelList == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      // The nine buttons are checked one at a time, so with radioColor4 and radioColor7 both
      // absent the block is left at radioColor4, and only that id is reported.
      id = R.id.radioColor1;
      RadioButton radioColor1 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor1 == null) {
        break missingId;
      }

      id = R.id.radioColor2;
      RadioButton radioColor2 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor2 == null) {
        break missingId;
      }

      id = R.id.radioColor3;
      RadioButton radioColor3 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor3 == null) {
        break missingId;
      }

      id = R.id.radioColor4;
      RadioButton radioColor4 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor4 == null) {
        break missingId;
      }

      id = R.id.radioColor5;
      RadioButton radioColor5 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor5 == null) {
        break missingId;
      }

      id = R.id.radioColor6;
      RadioButton radioColor6 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor6 == null) {
        break missingId;
      }

      id = R.id.radioColor7;
      RadioButton radioColor7 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor7 == null) {
        break missingId;
      }

      id = R.id.radioColor8;
      RadioButton radioColor8 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor8 == null) {
        break missingId;
      }

      id = R.id.radioColor9;
      RadioButton radioColor9 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor9 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.txtAdd;
      TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new DialogAddVariableBinding((LinearLayout) rootView, cbAddToLabelList, colorLayout,
          etName, noteLayout, radioColor1, radioColor2, radioColor3, radioColor4, radioColor5,
          radioColor6, radioColor7, radioColor8, radioColor9, radioGroup, tabLayout, textDate,
          textLabel, textNote, textValue, txtAdd, txtCancel, txtDialogTitle);
    }
    // Reached only by a break: id holds the lookup that just failed, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
