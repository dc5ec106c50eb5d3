/*
 * Wraps Compose content in a Material 3 theme that follows the system dark-mode setting. After
 * each composition it also colors the hosting activity's status and navigation bars, except in
 * edit mode.
 */
package garmetix.moji.tac.presentation.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import garmetix.moji.tac.R

@Composable
fun CalculatorTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()

    // Edit mode is the layout preview, where the view's context is not an Activity, so the cast
    // below would fail.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window

            // Status Bar
            window.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimary)
            val insetsController = WindowCompat.getInsetsController(window, view)
            // Dark status-bar icons are used in light mode and light icons in dark mode.
            insetsController.isAppearanceLightStatusBars = !isDarkTheme

            // Navigation Bar
            window.navigationBarColor = ContextCompat.getColor(context, R.color.colorPrimary)
        }
    }

    MaterialTheme(
        colorScheme = if (isDarkTheme) DarkColorScheme else LightColorScheme,
        typography = Typography,
        content = content
    )
}
