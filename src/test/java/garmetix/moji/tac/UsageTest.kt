/*
 * Covers what the main activity does when it launches. It records first and last open dates,
 * counts days of use once per new day, signs in, copies the user's data to Firestore and, after
 * enough days, shows a suggestion dialog. usedBefore fakes an earlier history by writing past
 * dates and a day count to preferences, so the next launch sees a new day. userDocument points at
 * the signed-in user's document, so sign-in must already have happened.
 */
package garmetix.moji.tac

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import garmetix.moji.tac.dialogs.MakeSuggestionDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in, the days-of-use count, the daily cloud copy and the suggestion prompt. */
@RunWith(RobolectricTestRunner::class)
class UsageTest {
    /**
     * Formatted with the same yyyy-MM-dd pattern the stored dates are compared against.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * Both dates differ from today's string, so the next launch counts a new day on top of the
     * given count.
     */
    private fun usedBefore(days: Int) = prefs().edit().putString("pref_first_open_date", "2026-01-01")
        .putString("pref_last_open_date", "2026-01-02").putInt("pref_number_of_use", days).commit()

    private fun userDocument() = FirebaseFirestore.getInstance().collection("users")
        .document(FirebaseAuth.getInstance().currentUser!!.uid)

    @Test
    fun firstOpenRecordsTheDayAndSignsIn() {
        launch()
        assertEquals(today, prefs().getString("pref_first_open_date", ""))
        assertEquals(today, prefs().getString("pref_last_open_date", ""))
        // The first day counts as 0 days of use.
        assertEquals(0, prefs().getInt("pref_number_of_use", -1))
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun newDayCountsOnceAndUpdatesTheCloudCopy() {
        val first = launchMain()
        first.get().selectTab(1)
        first.get().press("4", "2")
        first.pause().stop()
        // With the document deleted, the new-day launch still raises the count from 2 to 3, but
        // the cloud write leaves no document behind.
        userDocument().delete()
        usedBefore(2)
        launch()
        assertEquals(3, prefs().getInt("pref_number_of_use", -1))
        assertNull("update() does not create the document", userDocument().get().result.data)

        // With the document present and history reset, two launches on the same day still give 3:
        // only the first one counts.
        userDocument().set(mapOf("created" to true))
        usedBefore(2)
        launch()
        launch()
        assertEquals(3, prefs().getInt("pref_number_of_use", -1))
        assertEquals(today, prefs().getString("pref_last_open_date", ""))
        // The write merges into the document, keeping created, and adds the count, ad_watched 0,
        // format_version 1 and one sheet whose JSON holds the value 42 typed earlier.
        val data = userDocument().get().result.data!!
        assertEquals(true, data["created"])
        assertEquals(3, data["number_of_use"])
        assertEquals(0, data["ad_watched"])
        assertEquals(1, data["format_version"])
        val sheets = data["sheets"] as List<*>
        assertEquals(1, sheets.size)
        assertTrue(sheets[0].toString().contains("\"value\":\"42\""))
    }

    @Test
    fun afterFiveDaysTheSuggestionPromptShowsOnceAfterFourSeconds() {
        // With five prior days, the dialog is absent at 2.5 s and present at 4 s, and the shown
        // flag is stored.
        usedBefore(5)
        val main = launch()
        idle(2500)
        assertNull(main.supportFragmentManager.findFragmentByTag("MAKE_SUGGESTION_DIALOG"))
        idle(1500)
        assertTrue(main.supportFragmentManager.findFragmentByTag("MAKE_SUGGESTION_DIALOG") is MakeSuggestionDialog)
        assertTrue(prefs().getBoolean("pref_suggestion_shown", false))

        // Once the flag is stored, a later launch shows nothing even after 5 s.
        usedBefore(6)
        val next = launch()
        idle(5000)
        assertNull(next.supportFragmentManager.findFragmentByTag("MAKE_SUGGESTION_DIALOG"))
    }
}
