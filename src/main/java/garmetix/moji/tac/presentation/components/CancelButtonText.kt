/*
 * Draws the localized cancel label in blue at 18sp; because it is a RowScope extension, it can
 * only be called inside row content such as a Button's.
 */
package garmetix.moji.tac.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import garmetix.moji.tac.R

@Composable
fun RowScope.CancelButtonText() {
	Text(
		text = stringResource(id = R.string.cancel),
		color = colorResource(id = R.color.text_color_blue),
		fontSize = 18.sp
	)
}
