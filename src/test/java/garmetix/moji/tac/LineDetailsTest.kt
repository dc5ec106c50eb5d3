/*
 * Drives line details through MainActivity's tape: details focuses a row, opens its icon's dialog
 * and returns it by tag, and saveVariable uses that dialog to save a named variable. The tests
 * check how a label, note, date, colour and variable show on rows, how the bottom sheet lists and
 * inserts variables, and how renaming, unmarking and jumping to a variable's origin behave.
 */
package garmetix.moji.tac

import android.graphics.Color
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garmetix.moji.tac.activities.MainActivity
import garmetix.moji.tac.dialogs.AddVariableDialog
import garmetix.moji.tac.dialogs.BottomSheetVariableFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Label, note, date, colour and variable on a line; inserting a variable. */
@RunWith(RobolectricTestRunner::class)
class LineDetailsTest {
    /** Opens the details dialog of the focused line at this row. */
    private fun MainActivity.details(row: Int): AddVariableDialog {
        // The first click focuses the row; only then does its icon open the details dialog.
        row(row).performClick()
        idle(400)
        row(row).click(R.id.imgIcon)
        idle(400)
        return dialog("set_title")
    }

    private fun AddVariableDialog.type(text: String) = (view(R.id.etName) as EditText).setText(text)

    private fun MainActivity.saveVariable(row: Int, name: String) = details(row).run {
        type(name)
        // Clicking toggles the box, so it is clicked only when unchecked, which leaves it checked
        // either way.
        if (!(view(R.id.cbAddToLabelList) as CheckBox).isChecked) click(R.id.cbAddToLabelList)
        click(R.id.txtAdd)
    }

    private fun MainActivity.variableSheet() = dialog<BottomSheetVariableFragment>("ModalBottomSheet").requireView()

    @Test
    fun detailsDialogSavesLabelNoteDateColourAndRenamesOrFreezesVariable() {
        val main = launch()
        main.press("5", "0", "=")
        main.details(2).run {
            type("price")
            // The dialog's tabs share one name field: tab 0 edits the label, tab 1 the note and
            // tab 2 the date; radioColor3 is the colour the value later shows, #e5534b.
            click(R.id.cbAddToLabelList)
            click(R.id.radioColor3)
            (view(R.id.tabLayout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
            idle(400)
            type("groceries")
            (view(R.id.tabLayout) as com.google.android.material.tabs.TabLayout).getTabAt(2)!!.select()
            idle(400)
            type("17 Dec")
            click(R.id.txtAdd)
        }
        val line = main.row(2)
        val label = line.findViewById<TextView>(R.id.textLabel)!!
        assertEquals("price", label.text.toString())
        // A variable's label is underlined.
        assertTrue((label.text as Spanned).getSpans(0, 5, UnderlineSpan::class.java).isNotEmpty())
        assertEquals(Color.parseColor("#e5534b"), line.findViewById<TextView>(R.id.textValue)!!.currentTextColor)
        assertEquals("groceries", line.text(R.id.textNote))
        assertEquals("17 Dec", line.text(R.id.textDate))

        // Inserting from the bottom sheet adds a reference at row 5 that shows the name and the
        // raw number, 50, not 50.00.
        main.binding.btnInsertVariable.performClick()
        idle()
        main.variableSheet().findViewById<RecyclerView>(R.id.variableListRecycler)!!.getChildAt(0).performClick()
        idle()
        assertEquals("price", main.row(5).text(R.id.textVariable))
        assertEquals("50", main.row(5).text(R.id.textVariableValue))

        // Renaming the label renames the reference too.
        main.details(2).run {
            type("cost")
            click(R.id.txtAdd)
        }
        assertEquals("cost", main.row(5).text(R.id.textVariable))

        // Unticking the box freezes the reference into a plain value, 50.00, labelled with the
        // last name.
        main.details(2).run {
            click(R.id.cbAddToLabelList)
            click(R.id.txtAdd)
        }
        assertEquals("50.00", main.row(5).text(R.id.textValue))
        assertEquals("cost", main.row(5).text(R.id.textLabel))
    }

    @Test
    fun variableSheetListsVariablesByNameInsertsOneAndJumpsToItsOrigin() {
        val main = launch()
        main.binding.btnInsertVariable.performClick()
        idle()
        // With no variables, the sheet shows its placeholder instead of the list.
        assertEquals(View.VISIBLE, main.variableSheet().findViewById<View>(R.id.layoutPlaceHolder)!!.visibility)
        assertEquals(View.GONE, main.variableSheet().findViewById<View>(R.id.variableListRecycler)!!.visibility)
        main.variableSheet().findViewById<View>(R.id.btnClose)!!.performClick()
        idle()

        main.press("7", "=")
        main.saveVariable(2, "tip")
        main.press("9", "=")
        main.saveVariable(6, "base")

        main.selectTab(1)
        // Tab 1 is a new sheet, and the variables from Quick Access are listed there sorted by
        // name, base before tip.
        assertEquals(listOf("Quick Access", "Sheet 1", "+"), main.tabTitles())
        main.binding.btnInsertVariable.performClick()
        idle()
        val list = main.variableSheet().findViewById<RecyclerView>(R.id.variableListRecycler)!!
        assertEquals(listOf("base", "tip"), (0 until 2).map { list.getChildAt(it).text(R.id.nameTextView) })
        list.getChildAt(1).performClick()
        idle()
        assertEquals("tip", main.row(1).text(R.id.textVariable))
        assertEquals("7", main.row(1).text(R.id.textVariableValue))

        // The icon of a reference jumps back to its origin: Quick Access is selected and the
        // cursor sits on the answer row that owns tip.
        main.row(1).click(R.id.imgIcon)
        idle(400)
        assertEquals(0, main.binding.tabLayout.selectedTabPosition)
        assertEquals(View.VISIBLE, main.row(2).findViewById<View>(R.id.imgCursor)!!.visibility)
        assertEquals("tip", main.row(2).text(R.id.textLabel))
    }
}
