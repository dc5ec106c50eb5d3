/*
 * Holds typed references to the views of the activity_add_currency layout, so callers reach them
 * without their own findViewById calls. Both inflate overloads build the layout and hand its root
 * to bind. bind can also be called directly on a view inflated elsewhere. bind looks up each
 * required child by id and constructs an instance only once every one is present. All fields are
 * final and set once, so one binding always reflects one view tree. If any child is absent, bind
 * throws a NullPointerException naming the missing id rather than returning a partial binding.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmetix.moji.tac.R;

public final class ActivityAddCurrencyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actionBarDivider;

  @NonNull
  public final LinearLayout actionbarLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText etCurrency;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbEUR;

  @NonNull
  public final RadioButton rbGBP;

  @NonNull
  public final RadioButton rbINR;

  @NonNull
  public final RadioButton rbJPY;

  @NonNull
  public final RadioButton rbNoCurrency;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbRLS;

  @NonNull
  public final RadioButton rbUSD;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtSave;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ActivityAddCurrencyBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionBarDivider, @NonNull LinearLayout actionbarLayout,
      @NonNull ImageView btnClose, @NonNull EditText etCurrency, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbEUR, @NonNull RadioButton rbGBP, @NonNull


      RadioButton rbINR, @NonNull RadioButton rbJPY, @NonNull RadioButton rbNoCurrency,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbRLS, @NonNull RadioButton rbUSD,
      @NonNull TextView txtCurrency, @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.actionBarDivider = actionBarDivider;
    this.actionbarLayout = actionbarLayout;
    this.btnClose = btnClose;
    this.etCurrency = etCurrency;
    this.radioGroup = radioGroup;
    this.rbEUR = rbEUR;
    this.rbGBP = rbGBP;
    this.rbINR = rbINR;
    this.rbJPY = rbJPY;
    this.rbNoCurrency = rbNoCurrency;
    this.rbOther = rbOther;
    this.rbRLS = rbRLS;
    this.rbUSD = rbUSD;
    this.txtCurrency = txtCurrency;
    this.txtSave = txtSave;
  }

  /**
   * Returns the exact view bind received, narrowed to RelativeLayout, so callers get the top of
   * the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static ActivityAddCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false stops
    // inflate from attaching the root itself; attaching is left to the next lines, so only
    // attachToParent decides it.
    View root = inflater.inflate(R.layout.activity_add_currency, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  /**
   * Searches in declared order and stops at the first absent child, so only that one id appears in
   * the error even when several are missing. Works on any view whose tree holds these ids, not
   * only one produced by inflate.
   */
  @NonNull
  public static ActivityAddCurrencyBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id whose lookup
      // failed.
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

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etCurrency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbEUR;
      RadioButton rbEUR = ViewBindings.findChildViewById(rootView, id);
      if (rbEUR == null) {
        break missingId;
      }

      id = R.id.rbGBP;
      RadioButton rbGBP = ViewBindings.findChildViewById(rootView, id);
      if (rbGBP == null) {
        break missingId;
      }

      id = R.id.rbINR;
      RadioButton rbINR = ViewBindings.findChildViewById(rootView, id);
      if (rbINR == null) {
        break missingId;
      }

      id = R.id.rbJPY;
      RadioButton rbJPY = ViewBindings.findChildViewById(rootView, id);
      if (rbJPY == null) {
        break missingId;
      }

      id = R.id.rbNoCurrency;
      RadioButton rbNoCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rbNoCurrency == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbRLS;
      RadioButton rbRLS = ViewBindings.findChildViewById(rootView, id);
      if (rbRLS == null) {
        break missingId;
      }

      id = R.id.rbUSD;
      RadioButton rbUSD = ViewBindings.findChildViewById(rootView, id);
      if (rbUSD == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other type throws ClassCastException
      // here, after all children were found.
      return new ActivityAddCurrencyBinding((RelativeLayout) rootView, actionBarDivider,
          actionbarLayout, btnClose, etCurrency, radioGroup, rbEUR, rbGBP, rbINR, rbJPY,
          rbNoCurrency, rbOther, rbRLS, rbUSD, txtCurrency, txtSave);
    }
    // The resource name has the form package:type/entry, giving e.g. "Missing required view with
    // ID: garmetix.moji.tac:id/btnClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
