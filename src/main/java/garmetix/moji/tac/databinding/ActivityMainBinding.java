/*
 * Binds the activity_main layout, whose root must be a DrawerLayout, to final fields for its
 * toolbar, tabs, navigation drawer rows, calculator list, keypad rows and buttons. Both inflate
 * overloads build the layout and pass the root to bind. bind finds each child by id and builds the
 * object only when all are present. drawerLayout is not looked up: it is the root itself, so it
 * and rootView are one object. A missing child makes bind throw a NullPointerException naming the
 * first id, in lookup order, that was not found; a root of the wrong type throws
 * ClassCastException instead.
 */
package garmetix.moji.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import garmetix.moji.tac.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same instance as the public drawerLayout field; both are filled from the one rootView passed
   * to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Bound to R.id.KeyboardTableLayout. Unlike the other fields its name starts with a capital
   * letter, so references must use that exact spelling.
   */
  @NonNull
  public final TableLayout KeyboardTableLayout;

  /**
   * Filled from R.id.app_bar, so the field name and the id name differ; the lookup follows the id,
   * not the field name.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnInsertVariable;

  @NonNull
  public final Button btnRate;

  /**
   * The twenty ImageButton fields, button11 through button54, are each bound to the id with the
   * same name and are required like every other child.
   */
  @NonNull
  public final ImageButton button11;

  @NonNull
  public final ImageButton button12;

  @NonNull
  public final ImageButton button13;

  @NonNull
  public final ImageButton button14;

  @NonNull
  public final ImageButton button21;

  @NonNull
  public final ImageButton button22;

  @NonNull
  public final ImageButton button23;

  @NonNull
  public final ImageButton button24;

  @NonNull
  public final ImageButton button31;

  @NonNull
  public final ImageButton button32;

  @NonNull
  public final ImageButton button33;

  @NonNull
  public final ImageButton button34;

  @NonNull
  public final ImageButton button41;

  @NonNull
  public final ImageButton button42;

  @NonNull
  public final ImageButton button43;

  @NonNull
  public final ImageButton button44;

  @NonNull
  public final ImageButton button51;

  @NonNull
  public final ImageButton button52;

  @NonNull
  public final ImageButton button53;

  @NonNull
  public final ImageButton button54;

  @NonNull
  public final RecyclerView calculatorRecycler;

  /**
   * Never searched for by id; bind assigns it the root view itself, so getRoot() and this field
   * return the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View keyboardDivider;

  @NonNull
  public final RelativeLayout keyboardHeaderLayout;

  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final LinearLayout layoutNavSettings;

  @NonNull
  public final LinearLayout layoutNavSuggestion;

  @NonNull
  public final LinearLayout layoutNavTheme;

  @NonNull
  public final LinearLayout layoutRateNow;

  /**
   * Filled from R.id.nav_view, an id spelled differently from the field.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The five TableRow fields are each required separately, so a layout with fewer rows fails in
   * bind rather than leaving a field null.
   */
  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TextView textVersionNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtGrandTotal;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind
   * exactly: many parameters share a type (twenty ImageButtons, five TableRows), so swapping two
   * would still compile but attach the wrong view to a field.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TableLayout KeyboardTableLayout,
      @NonNull AppBarLayout appBar, @NonNull Button btnInsertVariable, @NonNull Button btnRate,
      @NonNull ImageButton button11, @NonNull ImageButton button12, @NonNull ImageButton button13,
      @NonNull ImageButton button14, @NonNull ImageButton button21, @NonNull ImageButton button22,
      @NonNull ImageButton button23, @NonNull ImageButton button24, @NonNull ImageButton button31,
      @NonNull ImageButton button32, @NonNull ImageButton button33, @NonNull ImageButton button34,
      @NonNull ImageButton button41, @NonNull ImageButton button42, @NonNull ImageButton button43,
      @NonNull ImageButton button44, @NonNull ImageButton button51, @NonNull ImageButton button52,
      @NonNull ImageButton button53, @NonNull ImageButton button54, @NonNull RecyclerView calculatorRecycler,
      @NonNull DrawerLayout drawerLayout, @NonNull View keyboardDivider,
      @NonNull RelativeLayout keyboardHeaderLayout, @NonNull RelativeLayout keyboardLayout,
      @NonNull LinearLayout layoutNavSettings, @NonNull LinearLayout layoutNavSuggestion,
      @NonNull LinearLayout layoutNavTheme, @NonNull LinearLayout layoutRateNow,
      @NonNull NavigationView navView, @NonNull TabLayout tabLayout, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TableRow tableRow5, @NonNull TextView textVersionNumber, @NonNull Toolbar toolbar,
      @NonNull TextView txtGrandTotal) {
    this.rootView = rootView;
    this.KeyboardTableLayout = KeyboardTableLayout;
    this.appBar = appBar;
    this.btnInsertVariable = btnInsertVariable;
    this.btnRate = btnRate;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button21 = button21;
    this.button22 = button22;
    this.button23 = button23;
    this.button24 = button24;
    this.button31 = button31;
    this.button32 = button32;
    this.button33 = button33;
    this.button34 = button34;
    this.button41 = button41;
    this.button42 = button42;
    this.button43 = button43;
    this.button44 = button44;
    this.button51 = button51;
    this.button52 = button52;
    this.button53 = button53;
    this.button54 = button54;
    this.calculatorRecycler = calculatorRecycler;
    this.drawerLayout = drawerLayout;
    this.keyboardDivider = keyboardDivider;
    this.keyboardHeaderLayout = keyboardHeaderLayout;
    this.keyboardLayout = keyboardLayout;
    this.layoutNavSettings = layoutNavSettings;
    this.layoutNavSuggestion = layoutNavSuggestion;
    this.layoutNavTheme = layoutNavTheme;
    this.layoutRateNow = layoutRateNow;
    this.navView = navView;
    this.tabLayout = tabLayout;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.textVersionNumber = textVersionNumber;
    this.toolbar = toolbar;
    this.txtGrandTotal = txtGrandTotal;
  }

  /**
   * Returns the DrawerLayout that bind received, which is also what drawerLayout holds.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // inflate from attaching; attaching happens below so that only attachToParent controls it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up children in the fixed order below and stops at the first absent one, so the error
   * names only that id even if later ones are also missing. A root that is not a ViewGroup finds
   * no children and fails on the first id, KeyboardTableLayout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id whose
      // lookup failed.
      id = R.id.KeyboardTableLayout;
      TableLayout KeyboardTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (KeyboardTableLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnInsertVariable;
      Button btnInsertVariable = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertVariable == null) {
        break missingId;
      }

      id = R.id.btnRate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.button11;
      ImageButton button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button12;
      ImageButton button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button13;
      ImageButton button13 = ViewBindings.findChildViewById(rootView, id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.button14;
      ImageButton button14 = ViewBindings.findChildViewById(rootView, id);
      if (button14 == null) {
        break missingId;
      }

      id = R.id.button21;
      ImageButton button21 = ViewBindings.findChildViewById(rootView, id);
      if (button21 == null) {
        break missingId;
      }

      id = R.id.button22;
      ImageButton button22 = ViewBindings.findChildViewById(rootView, id);
      if (button22 == null) {
        break missingId;
      }

      id = R.id.button23;
      ImageButton button23 = ViewBindings.findChildViewById(rootView, id);
      if (button23 == null) {
        break missingId;
      }

      id = R.id.button24;
      ImageButton button24 = ViewBindings.findChildViewById(rootView, id);
      if (button24 == null) {
        break missingId;
      }

      id = R.id.button31;
      ImageButton button31 = ViewBindings.findChildViewById(rootView, id);
      if (button31 == null) {
        break missingId;
      }

      id = R.id.button32;
      ImageButton button32 = ViewBindings.findChildViewById(rootView, id);
      if (button32 == null) {
        break missingId;
      }

      id = R.id.button33;
      ImageButton button33 = ViewBindings.findChildViewById(rootView, id);
      if (button33 == null) {
        break missingId;
      }

      id = R.id.button34;
      ImageButton button34 = ViewBindings.findChildViewById(rootView, id);
      if (button34 == null) {
        break missingId;
      }

      id = R.id.button41;
      ImageButton button41 = ViewBindings.findChildViewById(rootView, id);
      if (button41 == null) {
        break missingId;
      }

      id = R.id.button42;
      ImageButton button42 = ViewBindings.findChildViewById(rootView, id);
      if (button42 == null) {
        break missingId;
      }

      id = R.id.button43;
      ImageButton button43 = ViewBindings.findChildViewById(rootView, id);
      if (button43 == null) {
        break missingId;
      }

      id = R.id.button44;
      ImageButton button44 = ViewBindings.findChildViewById(rootView, id);
      if (button44 == null) {
        break missingId;
      }

      id = R.id.button51;
      ImageButton button51 = ViewBindings.findChildViewById(rootView, id);
      if (button51 == null) {
        break missingId;
      }

      id = R.id.button52;
      ImageButton button52 = ViewBindings.findChildViewById(rootView, id);
      if (button52 == null) {
        break missingId;
      }

      id = R.id.button53;
      ImageButton button53 = ViewBindings.findChildViewById(rootView, id);
      if (button53 == null) {
        break missingId;
      }

      id = R.id.button54;
      ImageButton button54 = ViewBindings.findChildViewById(rootView, id);
      if (button54 == null) {
        break missingId;
      }

      id = R.id.calculatorRecycler;
      RecyclerView calculatorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calculatorRecycler == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because findChildViewById looks only
      // inside the root's children and would not return rootView itself. This step sets no id and
      // cannot break out, but a ViewGroup root that is not a DrawerLayout throws
      // ClassCastException here, after all lookups through calculatorRecycler have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.keyboardDivider;
      View keyboardDivider = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDivider == null) {
        break missingId;
      }

      id = R.id.keyboardHeaderLayout;
      RelativeLayout keyboardHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHeaderLayout == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      RelativeLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.layoutNavSettings;
      LinearLayout layoutNavSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavSettings == null) {
        break missingId;
      }

      id = R.id.layoutNavSuggestion;
      LinearLayout layoutNavSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavSuggestion == null) {
        break missingId;
      }

      id = R.id.layoutNavTheme;
      LinearLayout layoutNavTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavTheme == null) {
        break missingId;
      }

      id = R.id.layoutRateNow;
      LinearLayout layoutRateNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateNow == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.tableRow5;
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow5 == null) {
        break missingId;
      }

      id = R.id.textVersionNumber;
      TextView textVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVersionNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtGrandTotal;
      TextView txtGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotal == null) {
        break missingId;
      }

      // The cast repeats the one made for drawerLayout and so cannot fail at this point; the same
      // object goes in as both the root and the drawerLayout argument.
      return new ActivityMainBinding((DrawerLayout) rootView, KeyboardTableLayout, appBar,
          btnInsertVariable, btnRate, button11, button12, button13, button14, button21, button22,
          button23, button24, button31, button32, button33, button34, button41, button42, button43,
          button44, button51, button52, button53, button54, calculatorRecycler, drawerLayout,
          keyboardDivider, keyboardHeaderLayout, keyboardLayout, layoutNavSettings,
          layoutNavSuggestion, layoutNavTheme, layoutRateNow, navView, tabLayout, tableRow1,
          tableRow2, tableRow3, tableRow4, tableRow5, textVersionNumber, toolbar, txtGrandTotal);
    }
    // The resource name has the form package:type/entry, giving e.g. "Missing required view with
    // ID: garmetix.moji.tac:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
