/*
 * Shows a modal list of text options as radio rows and reports the chosen position to the caller.
 * SingleChoiceDialog keeps the highlighted index in saved state and draws one RadioRow per option.
 * Each RadioRow compares its own text with the selected text, and when tapped it hands that text
 * back; the dialog turns the text into an index with indexOf and passes it to onSubmit. Back
 * press, a tap outside and the bottom button all go to onCancel, and neither callback removes the
 * dialog, which stays until the caller stops composing it.
 */
package garmetix.moji.tac.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import garmetix.moji.tac.R

@Composable
fun SingleChoiceDialog(
    title: String,
    optionsList: List<String>,
    initialOption: Int,
    onSubmit: (Int) -> Unit,
    onCancel: () -> Unit
) {
    // rememberSaveable reads initialOption only on first composition and keeps the index across
    // recomposition and configuration change, so a later change to initialOption does not move the
    // selection.
    val selectedOption = rememberSaveable { mutableIntStateOf(initialOption) }

    // With Dialog's default properties, both back press and a tap outside the surface reach
    // onDismissRequest, so both count as cancel.
    Dialog(
        onDismissRequest = { onCancel() },
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(10.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.tac_dark_blue))
                    .padding(10.dp),
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = title,
                    color = colorResource(R.color.tac_white),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    fontSize = 20.sp
                )
                Spacer(modifier = Modifier.height(20.dp))
                HorizontalDivider(
                    thickness = 1.dp,
                    color = colorResource(R.color.tab_divider)
                )
                Spacer(modifier = Modifier.height(10.dp))
                LazyColumn(modifier = Modifier.fillMaxWidth()
                    .align(Alignment.CenterHorizontally)) {
                    // Rows are matched by text, not by position: a row shows as selected when its
                    // string equals the string at the saved index, and a tap is mapped back
                    // through indexOf, which returns the first match; with options ["A","B","A"],
                    // tapping the third row stores and submits 0, and both "A" rows show as
                    // selected.
                    items(optionsList) { option ->
                        RadioRow(
                            text = option,
                            selectedValue = optionsList[selectedOption.intValue],
                        ) {
                            val selectedIndex = optionsList.indexOf(it)
                            selectedOption.intValue = selectedIndex
                            // The choice is submitted on tap with no confirm step; local state is
                            // set first so the radio mark moves even if the caller keeps the
                            // dialog open.
                            onSubmit(selectedIndex)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                HorizontalDivider(
                    thickness = 1.dp,
                    color = colorResource(R.color.tab_divider)
                )
                // This button only cancels and never submits the current selection.
                TextButton(
                    onClick = { onCancel() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text(
                        text = "انصراف",
                        color = colorResource(R.color.tac_white),
                    )
                }
            }
        }
    }
}

/**
 * The row's selectable modifier and the RadioButton both report the same text, so a tap on the
 * button or anywhere on the full-width row acts the same.
 */
@Composable
fun RadioRow(text: String, selectedValue: String, onClickListener: (String) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .selectable(
                selected = (text == selectedValue),
                onClick = { onClickListener(text) }
            )
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = (text == selectedValue),
            onClick = { onClickListener(text) },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.tac_blue),
                unselectedColor = colorResource(R.color.tac_white)
            ),
        )
        Text(
            text = text,
            color = colorResource(R.color.tac_white),
            fontSize = 18.sp,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}
