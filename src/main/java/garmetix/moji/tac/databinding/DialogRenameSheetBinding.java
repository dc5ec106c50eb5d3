/*
 * Holds typed references to the views of layout dialog_rename_sheet: a name input, an image, title
 * and body texts, and txtRename and txtCancel. Either inflate overload builds the layout and
 * passes the new view to bind. bind finds the six children by id, one after another, and calls the
 * private constructor only after all of them are present. If one is absent, bind throws a
 * NullPointerException naming the first missing id, and getRoot returns the LinearLayout bind was
 * given.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmetix.moji.tac.R;

public final class DialogRenameSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgIllustration;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtRename;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, with references it has already found; nothing is checked here.
   */
  private DialogRenameSheetBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView imgIllustration, @NonNull TextView txtBody, @NonNull TextView txtCancel,
      @NonNull TextView txtRename, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.imgIllustration = imgIllustration;
    this.txtBody = txtBody;
    this.txtCancel = txtCancel;
    this.txtRename = txtRename;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the root stays unattached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; a non-null
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_rename_sheet, parent, false);
    if (attachToParent) {
      // A null parent is not allowed when attachToParent is true, because addView runs on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups match descendants of rootView only, and a non-ViewGroup root returns null here, so
      // the error would name etName.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imgIllustration;
      ImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustration == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtRename;
      TextView txtRename = ViewBindings.findChildViewById(rootView, id);
      if (txtRename == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRenameSheetBinding((LinearLayout) rootView, etName, imgIllustration, txtBody,
          txtCancel, txtRename, txtTitle);
    }
    // Reached only after a break; with both txtCancel and txtTitle absent, id stops at
    // R.id.txtCancel, so only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
