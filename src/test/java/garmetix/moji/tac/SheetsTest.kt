/*
 * Exercises the tabbed sheets of the main activity. It covers adding sheets through the + tab, the
 * rewarded-ad gate on further sheets, saving Quick Access as a named sheet, and the sheet menu for
 * renaming, currency and deletion. It also checks that sheets survive a stop through a state file.
 * Three private extensions on MainActivity carry the shared steps: adding sheets by selecting the
 * last tab, opening the sheet-menu bottom sheet, and filling the rename dialog. Preferences such
 * as pref_unlocked_tabs must be set before the action that checks them, and idle() follows dialog
 * clicks so posted work completes.
 */
package garmetix.moji.tac

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import garmetix.moji.tac.activities.AddCurrencyActivity
import garmetix.moji.tac.activities.MainActivity
import garmetix.moji.tac.dialogs.BottomSheetEditSheetFragment
import garmetix.moji.tac.dialogs.CustomAlertDialog
import garmetix.moji.tac.dialogs.RenameSheetDialog
import garmetix.moji.tac.dialogs.SheetExceedDialog
import garmetix.moji.tac.dialogs.WatchAdDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sheets, Quick Access, the sheet menu, the ad gate and saved state. */
@RunWith(RobolectricTestRunner::class)
class SheetsTest {
    /**
     * While + is the last tab, selecting it adds one sheet. tabCount is reread on every pass
     * because each add pushes + one place to the right.
     */
    private fun MainActivity.addSheets(count: Int) = repeat(count) { selectTab(binding.tabLayout.tabCount - 1) }

    /**
     * Opens the sheet menu from the action_more toolbar item and returns the bottom sheet's view
     * for clicks and reads.
     */
    private fun MainActivity.sheetMenu(): View {
        shadowOf(this).clickMenuItem(R.id.action_more)
        idle()
        return dialog<BottomSheetEditSheetFragment>("ModalBottomSheetEditSheet").requireView()
    }

    /**
     * RENAME_DIALOG serves both renaming and save-as. The name is typed first, then txtRename
     * confirms it.
     */
    private fun MainActivity.nameSheet(name: String) = dialog<RenameSheetDialog>("RENAME_DIALOG").run {
        (view(R.id.etName) as EditText).setText(name)
        click(R.id.txtRename)
    }

    @Test
    fun plusTabAddsSheetsUpToTenAndTabsSwitchTheTape() {
        val main = launch()
        // The first added sheet needs no unlock and becomes the selected tab.
        main.addSheets(1)
        assertEquals(listOf("Quick Access", "Sheet 1", "+"), main.tabTitles())
        assertEquals(1, main.binding.tabLayout.selectedTabPosition)
        // 4 = gives Sheet 1 a total of 4 while Quick Access stays at 0, so each tab keeps its own
        // tape. The answer 4 sits in row 2 when Sheet 1 is selected again.
        main.press("4", "=")
        assertEquals("4", main.binding.txtGrandTotal.text.toString())
        main.selectTab(0)
        assertEquals("0", main.binding.txtGrandTotal.text.toString())
        main.selectTab(1)
        assertEquals("4", main.row(2).text(R.id.textValue))

        // With the unlock preset, eight adds pass without a gate. Quick Access plus Sheet 1 to
        // Sheet 9 makes 10 tabs, and at that count + is no longer listed, so the last title is
        // Sheet 9.
        prefs().edit().putBoolean("pref_unlocked_tabs", true).commit()
        main.addSheets(8)
        assertEquals(10, main.binding.tabLayout.tabCount)
        assertEquals("Sheet 9", main.tabTitles().last())
    }

    @Test
    fun thirdSheetGoesThroughTheAdGate() {
        val main = launch()
        // The first add passes. The second, which would create Sheet 2, opens the ad gate titled
        // with extra_sheets.
        main.addSheets(2)
        val gate = main.dialog<WatchAdDialog>("WATCH_AD_DIALOG")
        assertEquals(main.getString(R.string.extra_sheets), (gate.view(R.id.txtTitle) as TextView).text)
        // Dismissing adds nothing and leaves Sheet 1 selected.
        gate.click(R.id.txtDismiss)
        idle(400)
        assertEquals(1, main.binding.tabLayout.selectedTabPosition)
        assertEquals(listOf("Quick Access", "Sheet 1", "+"), main.tabTitles())

        main.addSheets(1)
        // The rewarded ad reports its reward at once, so accepting stores the unlock, shows the
        // unlocked toast and adds the pending Sheet 2.
        main.dialog<WatchAdDialog>("WATCH_AD_DIALOG").click(R.id.txtOk)
        idle(400)
        assertTrue(prefs().getBoolean("pref_unlocked_tabs", false))
        assertEquals(main.getString(R.string.extra_sheets_unlocked), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Quick Access", "Sheet 1", "Sheet 2", "+"), main.tabTitles())
        // Once unlocked, the next add passes with no gate: Quick Access, three sheets and + make 5
        // titles.
        main.addSheets(1)
        assertEquals(5, main.tabTitles().size)
    }

    @Test
    fun withNoAdLoadedTheLockedActionRunsAtOnce() {
        val main = launch()
        // With no ad loaded, the gated add goes straight through, yet pref_unlocked_tabs is not
        // stored.
        main.rewardedAdTab = null
        main.addSheets(2)
        assertEquals(listOf("Quick Access", "Sheet 1", "Sheet 2", "+"), main.tabTitles())
        assertFalse(prefs().getBoolean("pref_unlocked_tabs", false))
    }

    @Test
    fun quickAccessSavesAsNamedSheetAndClears() {
        val main = launch()
        main.press("1", "2", "=")
        // The save icon on Quick Access row 0 opens the rename dialog titled save_your_sheet.
        main.row(0).click(R.id.imgSave)
        assertEquals(main.getString(R.string.save_your_sheet),
            (main.dialog<RenameSheetDialog>("RENAME_DIALOG").view(R.id.txtTitle) as TextView).text)
        main.nameSheet("Budget")
        idle(400)
        // Saving inserts Budget after Quick Access, selects it and moves the tape there: its
        // answer 12 is in row 2, while Quick Access falls back to 2 adapter items.
        assertEquals(listOf("Quick Access", "Budget", "+"), main.tabTitles())
        assertEquals(1, main.binding.tabLayout.selectedTabPosition)
        assertEquals("12", main.row(2).text(R.id.textValue))
        main.selectTab(0)
        assertEquals(2, main.binding.calculatorRecycler.adapter!!.itemCount)

        main.press("3")
        assertEquals("3", main.binding.txtGrandTotal.text.toString())
        // imgClear on Quick Access empties its tape, so the total returns to 0.
        main.row(0).click(R.id.imgClear)
        assertEquals("0", main.binding.txtGrandTotal.text.toString())
        // selectTab(1) runs inside let, so row 0 is read from Budget, where the save icon is
        // hidden.
        assertEquals(View.GONE, main.selectTab(1).let { main.row(0).findViewById<View>(R.id.imgSave)!!.visibility })
    }

    @Test
    fun quickAccessSaveAtTenSheetsShowsTheLimit() {
        // With the unlock preset, nine adds reach 10 tabs with no gate. Saving Quick Access then
        // shows SheetExceedDialog under the same RENAME_DIALOG tag instead of a name prompt.
        prefs().edit().putBoolean("pref_unlocked_tabs", true).commit()
        val main = launch()
        main.addSheets(9)
        main.selectTab(0)
        main.row(0).click(R.id.imgSave)
        assertTrue(main.supportFragmentManager.findFragmentByTag("RENAME_DIALOG") is SheetExceedDialog)
    }

    @Test
    fun quickAccessIsResetOncePerProcessStart() {
        // isNewSession is a static field, hence setBoolean(null, …). Setting it true makes the
        // next launch act as a fresh process start.
        val newSession = MainActivity::class.java.getDeclaredField("isNewSession").apply { isAccessible = true }
        newSession.setBoolean(null, true)
        val first = launchMain()
        first.get().press("5")
        first.get().addSheets(1)
        first.get().press("6")
        // After the stop, a launch without the flag keeps Quick Access's 5.
        first.pause().stop()
        assertEquals("5", launch().apply { selectTab(0) }.binding.txtGrandTotal.text.toString())

        // With the flag set again, Quick Access starts at 0 while Sheet 1 keeps its 6.
        newSession.setBoolean(null, true)
        val restarted = launch()
        assertEquals("0", restarted.binding.txtGrandTotal.text.toString())
        restarted.selectTab(1)
        assertEquals("6", restarted.binding.txtGrandTotal.text.toString())
    }

    @Test
    fun sheetMenuRenamesDeletesAndSetsCurrency() {
        val main = launch()
        // On Quick Access the menu hides rename and delete.
        main.sheetMenu().run {
            assertEquals(View.GONE, findViewById<View>(R.id.layoutRename)!!.visibility)
            assertEquals(View.GONE, findViewById<View>(R.id.layoutDelete)!!.visibility)
        }
        main.addSheets(1)
        main.sheetMenu().run {
            assertEquals("Sheet 1", text(R.id.txtSheetName))
            click(R.id.layoutRename)
        }
        // The rename dialog opens prefilled with the current name.
        assertEquals("Sheet 1", (main.dialog<RenameSheetDialog>("RENAME_DIALOG").view(R.id.etName) as EditText).text.toString())
        main.nameSheet("Rent")
        assertEquals(listOf("Quick Access", "Rent", "+"), main.tabTitles())

        main.sheetMenu().click(R.id.layoutAddCurrency)
        // Add currency starts AddCurrencyActivity for a result. The test builds that activity from
        // the same intent and hands its result back by hand through receiveResult.
        val request = shadowOf(main).nextStartedActivityForResult
        val currencyScreen = Robolectric.buildActivity(AddCurrencyActivity::class.java, request.intent).setup()
        val currency = currencyScreen.get()
        // The sheet has no currency yet, so no-currency is preselected.
        assertTrue(currency.findViewById<android.widget.RadioButton>(R.id.rbNoCurrency).isChecked)
        currency.findViewById<View>(R.id.rbEUR).performClick()
        // The stop and restart cycle checks that the EUR choice survives before Save is pressed.
        currencyScreen.pause().stop().restart().start().resume()
        currency.findViewById<View>(R.id.txtSave).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(currency).resultCode)
        shadowOf(main).receiveResult(request.intent, shadowOf(currency).resultCode, shadowOf(currency).resultIntent)
        idle()
        main.press("1", "2", "0", "0")
        // With €, the entry 1200 reads €1,200 in row 1 and in the total, with the thousands
        // separator still on.
        assertEquals("€1,200", main.row(1).text(R.id.textValue))
        assertEquals("€1,200", main.binding.txtGrandTotal.text.toString())

        main.sheetMenu().click(R.id.layoutDelete)
        // The delete goes through a confirmation dialog, so txtDelete there is what removes the
        // sheet.
        main.dialog<CustomAlertDialog>("CUSTOM_ALERT_DIALOG").click(R.id.txtDelete)
        idle(400)
        assertEquals(listOf("Quick Access", "+"), main.tabTitles())
    }

    @Test
    fun sheetsAreKeptInDisplayStateAcrossStops() {
        val controller = launchMain()
        val main = controller.get()
        main.addSheets(1)
        main.press("8", "0", "=")
        // Name, sign and a label are set straight on the selected sheet's model. The assertions
        // below find label fuel in red, note diesel and date 1 Dec in green on row 2.
        main.cal.selectedSheet.name = "Trip"
        main.cal.selectedSheet.currencySign = "$"
        main.cal.addLabelAndCheckTitleForVariable(2, "fuel", true, Color.RED, Color.GREEN, "diesel", "1 Dec")
        // Clicking row 1 moves the cursor there, and the cursor position is restored too.
        main.row(1).performClick()
        controller.pause().stop()
        // Stopping writes displayState.stg to the app's files directory, and the next launch
        // rebuilds the tabs and rows from it.
        assertTrue(main.getFileStreamPath("displayState.stg").exists())

        val again = launch()
        assertEquals(listOf("Quick Access", "Trip", "+"), again.tabTitles())
        again.selectTab(1)
        val line = again.row(2)
        assertEquals("$80", line.text(R.id.textValue))
        assertEquals("fuel", line.text(R.id.textLabel))
        assertEquals(Color.RED, line.findViewById<TextView>(R.id.textLabel)!!.currentTextColor)
        assertEquals("diesel", line.text(R.id.textNote))
        assertEquals(Color.GREEN, line.findViewById<TextView>(R.id.textDate)!!.currentTextColor)
        assertEquals("1 Dec", line.text(R.id.textDate))
        assertEquals(View.VISIBLE, again.row(1).findViewById<View>(R.id.imgCursor)!!.visibility)
    }
}
