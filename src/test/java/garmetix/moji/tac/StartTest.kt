/*
 * Walks the launch path: SplashActivity applies the saved night mode, then after a one-second
 * delay starts MainActivity and finishes. The test builds MainActivity from the intent the splash
 * started and prints its tabs, grand total and keypad key tags. It then draws the window into
 * target/main-screen.png. The fixed size and density qualifiers give the bitmap predictable
 * dimensions, and NATIVE graphics mode lets drawing and PNG encoding produce real pixels.
 */
package garmetix.moji.tac

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TableRow
import androidx.appcompat.app.AppCompatDelegate
import garmetix.moji.tac.activities.MainActivity
import garmetix.moji.tac.activities.SplashActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the launcher activity applies the saved night mode and passes into
 * MainActivity after 1 s; the main screen is printed and saved as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartTest {
    @Test
    fun launcherAppliesThemeAndOpensTheCalculatorAfterOneSecond() {
        // The theme preference must be stored before the splash is built, since it is applied
        // during setup.
        prefs().edit().putInt("pref_selected_theme", AppCompatDelegate.MODE_NIGHT_YES).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // 900 ms is not enough to start anything; the next 100 ms reaches the one-second mark.
        idle(900)
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        idle(100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The default night mode is static, so it is reset here to keep later code in the process
        // from starting in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val b = main.binding
        println("Tabs: ${main.tabTitles()}")
        println("Grand total: ${b.txtGrandTotal.text}")
        // Each TableRow child's tag is read as its key, and the keypad holds 20 keys across all
        // rows.
        val keys = (0 until b.KeyboardTableLayout.childCount).map { row ->
            (b.KeyboardTableLayout.getChildAt(row) as TableRow).let { r -> (0 until r.childCount).map { r.getChildAt(it).tag } }
        }
        keys.forEach { println("Keys: $it") }
        assertEquals(listOf("Quick Access", "+"), main.tabTitles())
        assertEquals(20, keys.flatten().size)

        val root = main.window.decorView
        // The bitmap takes the laid-out decor view's size, which the qualifiers above fix.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Both paths are relative to the test's working directory.
        File("target").mkdirs()
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/main-screen.png")
    }
}
