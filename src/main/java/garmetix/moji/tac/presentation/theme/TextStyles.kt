/*
 * Holds text styles: a Material Typography that sets only bodyLarge, so other roles keep the
 * library defaults, and a separate action-bar style kept outside Typography.
 */
package garmetix.moji.tac.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val Typography = Typography(
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
        fontFamily = FontFamily.Default
    )
)

object TextStyles {

    // This matches bodyLarge except that the font is 2 sp larger.
    val actionBar = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
        fontFamily = FontFamily.Default
    )
}
