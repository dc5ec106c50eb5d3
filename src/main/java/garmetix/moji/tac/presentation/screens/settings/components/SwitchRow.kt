/*
 * Draws one full-width settings row with a label on the left and a themed switch on the right. The
 * row holds no state. It shows the checked value it is given and passes toggles to
 * onCheckedChange, so the caller must supply the new value for the switch to move.
 */
package garmetix.moji.tac.presentation.screens.settings.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import garmetix.moji.tac.R

@Composable
fun SwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the space the switch does not use, so the switch stays at
        // the right edge and a long title wraps.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.tac_white),
            fontSize = 16.sp
        )
        // Borders are transparent in both states, and a check mark is drawn in the thumb only
        // while the switch is checked.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = R.color.text_color_blue),
                checkedTrackColor = colorResource(id = R.color.track_blue_checked),
                checkedBorderColor = colorResource(id = R.color.transparent),
                uncheckedThumbColor = colorResource(id = R.color.thumb_blue_unchecked),
                uncheckedTrackColor = colorResource(id = R.color.track_blue_unchecked),
                uncheckedBorderColor = colorResource(id = R.color.transparent)
            ),
            thumbContent = if (checked) {
                { Text(text = "✓") }
            } else null
        )
    }
}
