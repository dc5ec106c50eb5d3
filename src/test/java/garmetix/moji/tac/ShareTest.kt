/*
 * Checks that sharing a sheet goes through a rewarded-ad dialog and is then offered as plain text
 * or as a PNG image. The test computes 1 + 2 and accepts the ad dialog, which stores the share
 * unlock. It then shares as text and inspects the intent wrapped by the chooser. A second share
 * opens the bottom sheet without the gate, writes a PNG into the cache directory and hands it out
 * through a content URI with read permission.
 */
package garmetix.moji.tac

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import garmetix.moji.tac.dialogs.BottomSheetShareFragment
import garmetix.moji.tac.dialogs.WatchAdDialog
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The sheet shared as text or as a PNG, with the ad gate in front of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    /**
     * Takes the next started activity, which must be a chooser, and unwraps its EXTRA_INTENT.
     * Reading it removes it from the queue, so each share needs its own call.
     */
    private fun chosen(main: garmetix.moji.tac.activities.MainActivity): Intent {
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun shareUnlocksThroughAdThenSendsTextOrImage() {
        val main = launch()
        main.press("1", "+", "2", "=")
        shadowOf(main).clickMenuItem(R.id.action_share)
        idle()
        val gate = main.dialog<WatchAdDialog>("WATCH_AD_DIALOG")
        assertEquals(main.getString(R.string.unlock_sharing), (gate.view(R.id.txtTitle) as TextView).text)
        gate.click(R.id.txtOk)
        // The rewarded-ad callbacks are posted to the main looper, so the clock is advanced before
        // the unlock preference is read.
        idle(400)
        assertTrue(prefs().getBoolean("pref_unlocked_share", false))

        main.dialog<BottomSheetShareFragment>("ModalBottomSheetShare").requireView().click(R.id.layoutShareAsText)
        val text = chosen(main)
        assertEquals("text/plain", text.type)
        // The expected text is a leading newline, each tape line on its own line, a rule of 14
        // underscores, then the answer 3.
        assertEquals("\n1\n+\n2\n______________\n3", text.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(main).clickMenuItem(R.id.action_share)
        idle()
        main.dialog<BottomSheetShareFragment>("ModalBottomSheetShare").requireView().click(R.id.layoutShareAsImage)
        idle(400)
        val image = chosen(main)
        @Suppress("DEPRECATION")
        val uri = image.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is served under the app's file provider authority from the images folder of
        // the cache directory, matching the file read below.
        assertEquals("content://garmetix.moji.tac.fileprovider/images/image.png", uri.toString())
        assertTrue(image.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val png = File(main.cacheDir, "images/image.png").readBytes()
        // Only the first four bytes are compared: the standard PNG signature begins with 0x89
        // followed by the letters P, N and G.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
    }
}
