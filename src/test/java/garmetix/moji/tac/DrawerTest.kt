/*
 * Drives the navigation drawer through the launched MainActivity and checks what each item leaves
 * behind: the stored and applied night mode, a Firestore suggestion document, the started activity
 * or market intent, and the hidden rate prompt.
 */
package garmetix.moji.tac

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import garmetix.moji.tac.activities.SettingActivity
import garmetix.moji.tac.dialogs.MakeSuggestionDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The drawer's theme chooser, suggestion, settings, rating and version. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /**
     * Night mode lives in static AppCompatDelegate state, so it is reset after each test to keep
     * one test's choice out of the next.
     */
    @After
    fun followSystem() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun themeChoiceIsSavedAndApplied() {
        val controller = launchMain()
        controller.get().binding.layoutNavTheme.performClick()
        idle()
        // Recreating while the theme dialog is open must not restore it.
        controller.recreate()
        idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("choose_your_theme_dialog"))
        controller.get().binding.layoutNavTheme.performClick()
        idle()
        clickCompose("Dark")
        // Choosing Dark both saves MODE_NIGHT_YES under pref_selected_theme and applies it at
        // once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs().getInt("pref_selected_theme", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun suggestionIsStoredWithTheUserIdAndThanked() {
        val main = launch()
        val suggestions = { FirebaseFirestore.getInstance().documents.filterKeys { it.startsWith("suggestions/") } }
        val before = suggestions().size
        // Each pass also checks that back does not dismiss the dialog; the empty message adds no
        // document, so only one is counted.
        for (message in listOf("", "More colours")) {
            main.binding.layoutNavSuggestion.performClick()
            idle()
            main.dialog<MakeSuggestionDialog>("MAKE_SUGGESTION_DIALOG").run {
                requireDialog().onBackPressed()
                assertTrue(requireDialog().isShowing)
                (view(R.id.etMessage) as EditText).setText(message)
                click(R.id.txtSend)
            }
        }
        assertEquals(before + 1, suggestions().size)
        val sent = suggestions().values.last { it["suggestion"] == "More colours" }
        // The stored suggestion carries the signed-in user's uid.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, sent["user_id"])
        assertEquals(main.getString(R.string.thanks_for_suggestion), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsRateAndVersion() {
        val controller = launchMain()
        val main = controller.get()
        assertEquals("Version 6.2", main.binding.textVersionNumber.text.toString())
        main.binding.layoutNavSettings.performClick()
        // Settings starts SettingActivity by its explicit component.
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.binding.btnRate.performClick()
        val market = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=garmetix.moji.tac", market.dataString)
        // After the rate button sends the user to the store, returning through pause and resume
        // hides the rate prompt.
        controller.pause().resume()
        assertEquals(View.GONE, main.binding.layoutRateNow.visibility)
    }
}
