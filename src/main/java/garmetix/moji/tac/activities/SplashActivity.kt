/*
 * Shows a splash layout for one second, then starts MainActivity. Before the layout is set, it
 * applies the night mode stored in the app's private preferences, and falls back to following the
 * system when no value is saved.
 */
package garmetix.moji.tac.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import garmetix.moji.tac.R
import garmetix.moji.tac.StatusBarStyle
import garmetix.moji.tac.common.PreferenceKeys
import garmetix.moji.tac.postDelayed
import garmetix.moji.tac.setStatusBarStyle

class SplashActivity : AppCompatActivity() {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so the delayed block runs there.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The night mode is set before setContentView so the splash layout inflates with the
        // chosen theme, and the stored Int is passed on unchecked.
        AppCompatDelegate.setDefaultNightMode(
            getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, MODE_PRIVATE)
                .getInt(PreferenceKeys.SELECTED_THEME, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        )

        setContentView(R.layout.activity_splash)
        setStatusBarStyle(StatusBarStyle.DARK_BLUE)
        
        // Delay for 1 second and then open main activity
        handler.postDelayed(1000L) {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing takes the splash off the back stack, so pressing back in MainActivity does
            // not return here.
            finish()
        }
    }

    // A splash that is left within the second no longer opens the main screen.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
