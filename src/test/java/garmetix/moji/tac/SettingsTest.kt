/*
 * Drives the Compose settings screen under Robolectric and checks what it does to stored
 * preferences and to other screens. One test flips the three switches and picks four decimal
 * places. It then reopens the screen to see those values restored, and runs a division on the main
 * activity to see the separator and precision applied. The other test writes a Firestore user
 * document, then enters a delete phrase twice: the wrong one is refused, and the right one removes
 * sheets, zeros the total, clears the cloud document and finishes the screen. Both depend on
 * preferences persisting across activity instances within one test.
 */
package garmetix.moji.tac

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import garmetix.moji.tac.activities.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Compose settings screen and deleting the user's data. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** The three switches, in screen order: thousand separator, keyboard sound, keyboard vibration. */
    private fun toggle(index: Int) {
        // Filtering to nodes that carry a toggleable state makes index count switches only.
        // Invoking the OnClick semantics action flips a switch without a touch event, and idle()
        // runs before the caller reads preferences.
        composeNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun settingsAreSavedAndUsedByTheCalculator() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        toggle(0)
        toggle(1)
        toggle(2)
        // Each default passed to getBoolean is the opposite of the expected value, so an assertion
        // passes only if the key was really written. After one flip each, separator and sound read
        // off and vibration reads on.
        assertFalse(prefs().getBoolean("pref_thousand_separator", true))
        assertFalse(prefs().getBoolean("pref_keyboard_sound", true))
        assertTrue(prefs().getBoolean("pref_keyboard_vibration", false))
        clickCompose("Decimal places")
        clickCompose("4")
        // The default of 2 cannot satisfy the assertion, so 4 must have been stored by the Decimal
        // places picker.
        assertEquals(4, prefs().getInt("pref_decimal_place", 2))
        composeNode("Current: 4")

        clickCompose("View")
        // Reading nextStartedActivity also removes that intent from the shadow's queue.
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).nextStartedActivity.action)
        composeNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("back") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(settings.isFinishing)

        // A fresh instance must read the saved values back. takeLast(3) relies on the three
        // switches being the last toggleable nodes in the tree.
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        composeNode("Current: 4")
        assertEquals(listOf(ToggleableState.Off, ToggleableState.Off, ToggleableState.On),
            composeNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }.takeLast(3))

        val main = launch()
        // 1000 ÷ 3 with four decimal places and the separator off: row 1 shows 1000 with no comma,
        // and the answer in row 4 shows four digits after the point, 333.3333.
        main.press("1", "0", "0", "0", "÷", "3", "=")
        assertEquals("1000", main.row(1).text(R.id.textValue))
        assertEquals("333.3333", main.row(4).text(R.id.textValue))
    }

    @Test
    fun deleteNeedsTheKeyWordThenClearsSheetsAndCloudCopy() {
        val main = launch()
        main.selectTab(1)
        main.selectTab(0)
        main.press("5")
        // currentUser!! throws unless launch() has already signed a user in.
        val user = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
        user.set(mapOf("number_of_use" to 3))

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        clickCompose("Delete")
        // The wrong phrase "remove" keeps the screen open with the error string and leaves Sheet 1
        // in place.
        typeCompose("remove")
        clickCompose("Delete")
        composeNode(settings.getString(R.string.delete_user_data_error))
        assertEquals(listOf("Quick Access", "Sheet 1", "+"), main.tabTitles())

        // "Delete it" is the phrase that is accepted.
        typeCompose("Delete it")
        clickCompose("Delete")
        assertTrue(settings.isFinishing)
        assertEquals(listOf("Quick Access", "+"), main.tabTitles())
        assertEquals("0", main.binding.txtGrandTotal.text.toString())
        // The document written earlier must be gone, and the main activity must show the
        // deleted-data toast.
        assertNull(user.get().result.data)
        assertEquals(main.getString(R.string.user_data_deleted), ShadowToast.getTextOfLatestToast())

        // Tab index 1 is now +, so selecting it adds a sheet, and numbering starts again at Sheet
        // 1 after the delete.
        main.selectTab(1)
        launch()
        assertEquals(listOf("Quick Access", "Sheet 1", "+"), main.tabTitles())
    }
}
