/*
 * Checks two input filters on real views: the currency screen's free-text field and the sheet
 * rename field. Text is appended through the Editable so the filters run as they would when
 * typing, and rejected input leaves the field unchanged.
 */
package garmetix.moji.tac

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import garmetix.moji.tac.activities.AddCurrencyActivity
import garmetix.moji.tac.dialogs.RenameSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The currency and sheet-name input filters. */
@RunWith(RobolectricTestRunner::class)
class InputRulesTest {
    @Test
    fun otherCurrencyTakesThreeCharactersWithoutDigitsOrOperators() {
        // A symbol that is not among the radio options preselects Other and shows it in the text
        // field.
        val intent = Intent().putExtra("INTENT_CURRENCY_SYMBOL", "CH")
        val controller = Robolectric.buildActivity(AddCurrencyActivity::class.java, intent).setup()
        val activity = controller.get()
        val other = activity.findViewById<EditText>(R.id.etCurrency)
        assertTrue(activity.findViewById<RadioButton>(R.id.rbOther).isChecked)
        assertEquals(View.VISIBLE, other.visibility)
        assertEquals("CH", other.text.toString())

        // Digits and operators are dropped, and the field holds three characters at most, so
        // appending Fr to CH keeps only the F.
        other.text.append("1")
        other.text.append("×")
        assertEquals("CH", other.text.toString())
        other.text.append("Fr")
        assertEquals("CHF", other.text.toString())

        // Picking a fixed currency hides the field; tapping its caption reselects Other, and Save
        // returns the typed symbol.
        activity.findViewById<View>(R.id.rbUSD).performClick()
        assertFalse(activity.findViewById<RadioButton>(R.id.rbOther).isChecked)
        assertEquals(View.GONE, other.visibility)
        activity.findViewById<View>(R.id.txtCurrency).performClick()
        assertTrue(activity.findViewById<RadioButton>(R.id.rbOther).isChecked)
        activity.findViewById<View>(R.id.txtSave).performClick()
        assertEquals("CHF", shadowOf(activity).resultIntent.getStringExtra("INTENT_CURRENCY_SYMBOL"))

        val closed = Robolectric.buildActivity(AddCurrencyActivity::class.java, intent).setup().get()
        // Closing instead returns RESULT_CANCELED.
        closed.findViewById<View>(R.id.btnClose).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)
    }

    @Test
    fun sheetNameRejectsTheFileSeparator() {
        val main = launch()
        main.press("1")
        // The save icon on the first row opens the rename dialog.
        main.row(0).click(R.id.imgSave)
        val name = main.dialog<RenameSheetDialog>("RENAME_DIALOG").view(R.id.etName) as EditText
        name.text.append("Car")
        // Appending "~1" is rejected as a whole, leaving Car.
        name.text.append("~1")
        assertEquals("Car", name.text.toString())
    }
}
