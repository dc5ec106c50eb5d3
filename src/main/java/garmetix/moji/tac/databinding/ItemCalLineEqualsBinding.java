/*
 * Binds the item_cal_line_equals row: a LinearLayout root with a CursorIcon, an icon image, a note
 * layout and text views for date, label, note and value. It has the same field names and types as
 * ItemCalLineNumberBinding but inflates its own layout, item_cal_line_equals. inflate passes the
 * new tree to bind. bind resolves seven children in a fixed order and either returns them all or
 * throws on the first one missing.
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
import garmetix.moji.tac.widgets.CursorIcon;

public final class ItemCalLineEqualsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CursorIcon imgCursor;

  @NonNull
  public final ImageView imgIcon;

  /**
   * A LinearLayout container that bind looks up on its own, separately from textNote, which is
   * found through the root.
   */
  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textValue;

  private ItemCalLineEqualsBinding(@NonNull LinearLayout rootView,
      @NonNull CursorIcon imgCursor, @NonNull ImageView imgIcon,
      @NonNull LinearLayout noteLayout, @NonNull TextView textDate, @NonNull TextView textLabel,
      @NonNull TextView textNote, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.imgCursor = imgCursor;
    this.imgIcon = imgIcon;
    this.noteLayout = noteLayout;
    this.textDate = textDate;
    this.textLabel = textLabel;
    this.textNote = textNote;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalLineEqualsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalLineEqualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row its parent's layout
    // parameters. The view is added below only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cal_line_equals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalLineEqualsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The seven lookups stop at the first null. If noteLayout and textValue are both missing,
    // noteLayout is reported and textValue is never searched.
    missingId: {
      id = R.id.imgCursor;
      CursorIcon imgCursor = ViewBindings.findChildViewById(rootView, id);
      if (imgCursor == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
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
      // Looked up last. A layout missing only this view still runs all six earlier lookups before
      // failing here.
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new ItemCalLineEqualsBinding((LinearLayout) rootView, imgCursor, imgIcon, noteLayout,
          textDate, textLabel, textNote, textValue);
    }
    // id keeps the id of the failed lookup. getResourceName turns it into a package:type/entry
    // string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
