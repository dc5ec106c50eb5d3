/*
 * Hosts the settings screen by inflating a view-binding layout, setting a dark blue status bar and
 * rendering the Compose SettingsScreen inside the layout's compose view under CalculatorTheme. The
 * screen's up action calls onBackPressed, so leaving through the screen or the system back button
 * takes the same path: the activity closes with a cancelled result and a slide-close animation.
 */
package garmetix.moji.tac.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import garmetix.moji.tac.R
import garmetix.moji.tac.StatusBarStyle
import garmetix.moji.tac.databinding.ActivitySettingBinding
import garmetix.moji.tac.presentation.screens.settings.SettingsScreen
import garmetix.moji.tac.presentation.theme.CalculatorTheme
import garmetix.moji.tac.setStatusBarStyle

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    private lateinit var binding: ActivitySettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarStyle(StatusBarStyle.DARK_BLUE)

        binding.composeView.setContent {
            CalculatorTheme {
                SettingsScreen(navigateUp = { onBackPressed() })
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
        // The close animation goes after finish() so that it applies to this activity's exit
        // transition.
        overridePendingTransition(
            R.anim.activity_close_slide_up,
            R.anim.activity_close_slide_down
        )
    }
}
