package garmetix.moji.tac.presentation.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The app's colours (res/values/colors.xml) as Material3 schemes. The screens paint their own
 * dark-blue backgrounds in both, so text and icons on surfaces stay light in both.
 */
val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF4A9FE8),
    secondary = Color(0xFF2469A3),
    background = Color(0xFF1B2838),
    surface = Color(0xFF1B2838),
    onPrimary = Color(0xFFFFFFFF),
    onBackground = Color(0xFFF2F5F8),
    onSurface = Color(0xFFF2F5F8),
    error = Color(0xFFE5534B),
)

val LightColorScheme = lightColorScheme(
    primary = Color(0xFF2469A3),
    secondary = Color(0xFF4A9FE8),
    background = Color(0xFF1B2838),
    surface = Color(0xFF22364B),
    onPrimary = Color(0xFFFFFFFF),
    onBackground = Color(0xFFF2F5F8),
    onSurface = Color(0xFFF2F5F8),
    error = Color(0xFFE5534B),
)
