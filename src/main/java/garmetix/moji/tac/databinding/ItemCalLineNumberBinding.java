/*
 * Binds the item_cal_line_number row: a LinearLayout root with a CursorIcon, an icon image, a note
 * layout and texts for date, label, note and value. It mirrors ItemCalLineEqualsBinding field for
 * field but inflates item_cal_line_number. Views come either from inflate, which forwards to bind,
 * or from bind on an existing tree. bind sets all seven children or throws naming the first
 * missing one.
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

public final class ItemCalLineNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a CursorIcon in the layout. Any other view type under this id makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CursorIcon imgCursor;

  @NonNull
  public final ImageView imgIcon;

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

  private ItemCalLineNumberBinding(@NonNull LinearLayout rootView,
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
  public static ItemCalLineNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalLineNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The row is attached in the next step if
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cal_line_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalLineNumberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. With imgIcon present and textDate absent, the three earlier
    // lookups succeed and textDate is the id reported.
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
      // Checked last, so any earlier missing view is reported first even when this one is also
      // absent.
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new ItemCalLineNumberBinding((LinearLayout) rootView, imgCursor, imgIcon, noteLayout,
          textDate, textLabel, textNote, textValue);
    }
    // id still holds the failed id. getResourceName turns it into a package:type/entry name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
