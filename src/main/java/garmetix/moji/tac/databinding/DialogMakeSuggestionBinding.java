/*
 * Holds typed references to the views of layout dialog_make_suggestion: a message input, an image,
 * title and body texts, and txtSend and txtCancel. Either inflate overload builds the layout and
 * passes the result to bind. bind resolves the six child views by id in a fixed order, and the
 * private constructor runs only once all of them are found. A missing view ends with a
 * NullPointerException naming the first absent id, and getRoot returns the LinearLayout root.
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

public final class DialogMakeSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView imgIllustration;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSend;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores the references bind found; it does no lookups or checks itself.
   */
  private DialogMakeSuggestionBinding(@NonNull LinearLayout rootView, @NonNull EditText etMessage,
      @NonNull ImageView imgIllustration, @NonNull TextView txtBody, @NonNull TextView txtCancel,
      @NonNull TextView txtSend, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.imgIllustration = imgIllustration;
    this.txtBody = txtBody;
    this.txtCancel = txtCancel;
    this.txtSend = txtSend;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_make_suggestion, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent cannot work, since addView is invoked on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups skip rootView itself and search its descendants; a root that is not a ViewGroup
      // fails here, naming etMessage.
      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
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

      id = R.id.txtSend;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new DialogMakeSuggestionBinding((LinearLayout) rootView, etMessage, imgIllustration,
          txtBody, txtCancel, txtSend, txtTitle);
    }
    // id is the last value set before the break; for example, it is R.id.txtSend if txtSend is the
    // only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
