/*
 * A confirmation dialog for deleting user data: the user must type a key word into a text field
 * before the delete button will call onDelete. The typed text and an error flag live in saveable
 * state, so they survive recreation such as rotation. Pressing delete checks the text against the
 * key string resource. A match hands control to onDelete; a miss sets the flag, which puts the
 * field in error styling and shows an error line. Cancel, and any dismiss request, go to onCancel.
 */
package garmetix.moji.tac.presentation.screens.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import garmetix.moji.tac.R
import garmetix.moji.tac.presentation.components.CancelButtonText

@Composable
fun DeleteUserDataDialog(onDelete: () -> Unit, onCancel: () -> Unit) {

    // Holds whatever the user has typed into the field, starting empty.
    var message by rememberSaveable { mutableStateOf("") }
    // Set to true by a failed delete attempt; nothing in this function sets it back to false.
    var incorrectInput by rememberSaveable { mutableStateOf(false) }
    // Captured during composition because the delete click handler runs outside composition and
    // cannot call stringResource, so it reads the key string through this context instead.
    val context = LocalContext.current

    // Tapping outside the dialog or pressing back goes through the same onCancel path as the
    // cancel button.
    Dialog(onDismissRequest = onCancel) {
        Card(modifier = Modifier
            .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp))
        {
            // The dark blue background and padding sit on the column, so they fill the card inside
            // its rounded corners.
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.tac_dark_blue))
                .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start)
            {
                Text(
                    text = stringResource(R.string.delete_user_data_title),
                    modifier = Modifier.padding(horizontal = 8.dp)
                        .padding(top=8.dp),
                    color = colorResource(id = R.color.tac_white),
                    fontSize = 20.sp
                )
                // The part of the message between double quotes is highlighted
                val text = stringResource(R.string.delete_user_data_message).
                split("\"")
                // The message resource is split on double quotes and must contain at least two of
                // them, or text[1] or text[2] is out of range. For example, Type "delete" to
                // confirm splits into "Type ", "delete" and " to confirm". Only the first three
                // pieces are used, so any text after a third quote is dropped.
                val annotatedString = buildAnnotatedString {
                    append(text[0])
                    pushStyle(SpanStyle(color = colorResource(id = R.color.text_color_error),
                        fontWeight = FontWeight.Bold))
                    // The quoted word is shown in single quotes, bold and in the error colour.
                    append("'" + text[1] + "'")
                    pop()
                    append(text[2])
                }
                Text(
                    text = annotatedString,
                    modifier = Modifier.padding(8.dp),
                    color = colorResource(id = R.color.text_color_light_grey),
                    fontSize = 14.sp
                )
                // The illustration has a fixed 105dp height and is centred, although the column
                // aligns its other children to the start.
                Image(painterResource(id = R.drawable.illustration_delete_sheet),
                    contentDescription ="secretary image",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .height(105.dp)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Fit)
                // The placeholder shows the key word that must be typed. Editing the text does not
                // clear the error state.
                OutlinedTextField(
                    value = message,
                    onValueChange = { message = it },
                    placeholder = { Text(text = stringResource(R.string.delete_user_data_key)) },
                    isError = incorrectInput,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors().copy
                        (
                        focusedTextColor = colorResource(id = R.color.tac_dark_blue),
                        unfocusedTextColor = colorResource(id = R.color.tac_dark_blue),
                        disabledTextColor = colorResource(id = R.color.tac_dark_blue),
                        focusedContainerColor = colorResource(id = R.color.edit_text_bg),
                        unfocusedContainerColor = colorResource(id = R.color.edit_text_bg),
                        disabledContainerColor = colorResource(id = R.color.edit_text_bg_disabled),
                        cursorColor = colorResource(id = R.color.tac_dark_blue),
                        focusedLabelColor = colorResource(id = R.color.edit_text_fore_color),
                        unfocusedLabelColor = colorResource(id = R.color.edit_text_fore_color),
                        errorTextColor = colorResource(id = R.color.text_color_error),
                        errorCursorColor = colorResource(id = R.color.text_color_error),
                        errorContainerColor = colorResource(id = R.color.edit_text_bg),
                        focusedIndicatorColor = colorResource(id = R.color.transparent),
                        unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                        disabledIndicatorColor = colorResource(id = R.color.transparent),
                        errorIndicatorColor = colorResource(id = R.color.transparent),
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(8.dp),
                )
                // This error line appears only after a failed delete attempt.
                if (incorrectInput)
                {
                    Text(
                        text = stringResource(R.string.delete_user_data_error),
                        modifier = Modifier.padding(start = 8.dp),
                        color = colorResource(id = R.color.text_color_error)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                )
                {
                    // Cancel calls the same callback as dismissing the dialog.
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                    {
                        CancelButtonText()
                    }
                    // Only the typed text is lowercased, and it only has to contain the key, not
                    // equal it. With key delete, the input Please DELETE becomes please delete,
                    // which contains delete, so onDelete runs. The input del fails and sets the
                    // error flag. A key resource that contains capital letters could never match,
                    // because only the input is lowercased.
                    TextButton(
                        onClick = {
                            if (message.lowercase().contains(
                                    ContextCompat.getString(context, R.string.delete_user_data_key))) {
                                // Deletion itself is left to the caller.
                                onDelete()
                            } else { incorrectInput = true }
                        },
                        modifier = Modifier.padding(horizontal = 8.dp)
                    ){
                        Text(
                            text = stringResource(R.string.delete),
                            color = colorResource(id = R.color.text_color_error),
                            fontSize = 18.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes no-op callbacks, so its buttons and the text check do nothing beyond updating
 * local state.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDeleteUserDataDialog() {
    DeleteUserDataDialog(onDelete = {}, onCancel = {})
}
