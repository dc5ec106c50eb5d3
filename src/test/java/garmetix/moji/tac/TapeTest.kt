/*
 * Checks the keypad-driven tape on the main screen: entries and operators become rows, = appends
 * an answer, and the grand total sums answers plus the open entry. Further tests cover the error
 * look of an invalid line and moving focus by tapping a row. They also check how back is routed
 * between the drawer and the keyboard, and how the click sound and vibration follow their
 * preferences.
 */
package garmetix.moji.tac

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The keypad, the tape, focusing a line and key feedback. */
@RunWith(RobolectricTestRunner::class)
class TapeTest {
    @Test
    fun keypadBuildsTapeWithAnswerAndGrandTotal() {
        val main = launch()
        // 2 + 3 × 4 = gives 14, so × binds before +: 2 + 12. The answer lands in row 6.
        main.press("2", "+", "3", "×", "4", "=")
        assertEquals("2", main.row(1).text(R.id.textValue))
        assertEquals("14", main.row(6).text(R.id.textValue))
        // 1000 - 5 %= gives 950, that is 5 percent of 1000 taken off. The total adds it to 14 for
        // 964.
        main.press("1", "0", "0", "0", "-", "5", "%=")
        assertEquals("950", main.row(12).text(R.id.textValue))
        assertEquals("964", main.binding.txtGrandTotal.text.toString())
        // An open entry of 50000 already counts before =: 964 + 50000 shows as 50,964 with
        // separators.
        main.press("5", "0", "0", "0", "0")
        assertEquals("50,000", main.row(15).text(R.id.textValue))
        assertEquals("50,964", main.binding.txtGrandTotal.text.toString())
    }

    @Test
    fun invalidLineShowsTheErrorLook() {
        val main = launch()
        // Focusing row 2 and pressing back leaves that row invalid: it gets the error background
        // and a visible icon, and the total still reads 5.
        main.press("2", "+", "3")
        main.row(2).performClick()
        idle()
        main.press("back")
        val row = main.row(2)
        assertEquals(ContextCompat.getColor(main, R.color.background_error), (row.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.imgIcon)!!.visibility)
        assertEquals("5", main.binding.txtGrandTotal.text.toString())
    }

    @Test
    fun tappingRowFocusesItAndBackHidesKeyboardOrClosesDrawer() {
        val main = launch()
        main.press("1", "+", "2")
        // After 1 + 2 the cursor marks row 3, the row being typed.
        assertEquals(View.VISIBLE, main.row(3).findViewById<View>(R.id.imgCursor)!!.visibility)
        // With no drawer open, back hides the keyboard, and keyboardLayout's tag records the state
        // as visible or hidden.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("hidden", main.binding.keyboardLayout.tag)
        // Tapping row 1 shows the keyboard again and moves the cursor there, so 5 then turns 1
        // into 15.
        main.row(1).performClick()
        idle(400)
        assertEquals("visible", main.binding.keyboardLayout.tag)
        assertEquals(View.VISIBLE, main.row(1).findViewById<View>(R.id.imgCursor)!!.visibility)
        assertEquals(View.GONE, main.row(3).findViewById<View>(R.id.imgCursor)!!.visibility)
        main.press("5")
        assertEquals("15", main.row(1).text(R.id.textValue))

        // The drawer opens without animation, so idle() leaves it fully open before back is
        // pressed.
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        idle()
        main.onBackPressedDispatcher.onBackPressed()
        // Back went to the drawer, not to the keyboard.
        assertEquals("visible", main.binding.keyboardLayout.tag)
    }

    @Test
    fun keysClickAndVibrateAsSet() {
        val main = launch()
        var clicks = 0
        // The loop unwraps ContextWrapper layers down to the ContextImpl, where Robolectric can
        // replace a system service. The fake AudioManager counts only key-click effects.
        var context: Context = main.baseContext
        while (context is ContextWrapper) context = context.baseContext
        Shadow.extract<ShadowContextImpl>(context).setSystemService(Context.AUDIO_SERVICE, object : AudioManager(main) {
            override fun playSoundEffect(effectType: Int, volume: Float) {
                if (effectType == FX_KEY_CLICK) clicks++
            }
        })
        // The vibrator shadow's milliseconds holds the last vibration length, 0 if none has run.
        val vibrator = shadowOf(main.getSystemService(Vibrator::class.java))
        // With the defaults, one key press plays one click and does not vibrate.
        main.press("7")
        assertEquals(1, clicks)
        assertEquals(0L, vibrator.milliseconds)

        // Preferences changed on the running activity apply from the next key: no new click, and a
        // 15 ms vibration.
        prefs().edit().putBoolean("pref_keyboard_sound", false).putBoolean("pref_keyboard_vibration", true).commit()
        main.press("8")
        assertEquals(1, clicks)
        assertEquals(15L, vibrator.milliseconds)
    }
}
