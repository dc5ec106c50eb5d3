/*
 * Shows the settings screen: four preference flows from the view model are read as Compose state,
 * shown as switches and a decimal-places picker, and each change is sent back to the model.
 * One-shot events from the model are collected in a launched effect and turned into an external
 * view intent or the navigateUp callback. Two local flags decide whether the decimal-places dialog
 * and the delete-data confirmation are shown, and each dialog clears its flag when it is submitted
 * or cancelled. The privacy "View" action goes through the model, so the page opens only when the
 * model emits the matching event.
 */
package garmetix.moji.tac.presentation.screens.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import garmetix.moji.tac.R
import garmetix.moji.tac.presentation.components.SingleChoiceDialog
import garmetix.moji.tac.presentation.screens.settings.components.DeleteUserDataDialog
import garmetix.moji.tac.presentation.screens.settings.components.SwitchRow

@Composable
fun SettingsScreen(
    navigateUp: () -> Unit,
    model: SettingsViewModel = hiltViewModel(),
) {
    // Each switch and label is bound to these collected values, not to local toggles, so a control
    // only moves once the model updates its flow.
    val decimalPlaces by model.decimalPlaces.collectAsState()
    val thousandSeparator by model.thousandSeparator.collectAsState()
    val keyboardSound by model.keyboardSound.collectAsState()
    val keyboardVibration by model.keyboardVibration.collectAsState()
    // Kept with remember, so the flags survive recomposition but are reset to false after a
    // configuration change.
    var showSingleChoiceDialog by remember { mutableStateOf(false) }
    var showDeleteUserDataDialog by remember { mutableStateOf(false) }
    // This scope is tied to the composition, so a pending dialog close is cancelled if the screen
    // leaves composition before the delay ends.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The constant key starts the collector once when the screen enters composition. Recomposition
    // does not restart it, and it is cancelled when the screen leaves.
    LaunchedEffect(true) {
        model.events.collect {
            when (it) {
                is SettingsEvents.ShowPrivacyPolicy -> {
                    // ACTION_VIEW with a web URI lets the system pick an app that can show the
                    // page.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/privacy-and-policy")
                    )
                    // A null options bundle starts the activity with default launch options.
                    ContextCompat.startActivity(context, intent, null)
                }

                is SettingsEvents.NavigateBack -> navigateUp()
            }
        }
    }


    if (showDeleteUserDataDialog) {
        // The dialog exists in composition only while the flag is true, so each callback must
        // clear the flag to dismiss it.
        DeleteUserDataDialog(
            onDelete = {
                model.deleteUserData()
                showDeleteUserDataDialog = false
            },
            onCancel = { showDeleteUserDataDialog = false },
        )
    }

    if (showSingleChoiceDialog) {
        SingleChoiceDialog(
            title = "Decimal Places",
            optionsList = SettingsViewModel.DECIMAL_OPTIONS,
            initialOption = decimalPlaces,
            onSubmit = {
                scope.launch {
                    // The new value goes to the model first, so the dialog's initialOption and the
                    // label below can update during the pause.
                    model.decimalValueChanged(it)
                    // Short pause so the new selection is visible before the dialog closes
                    delay(400L)
                    showSingleChoiceDialog = false
                }
            },
        ) {
            // Dismissing without submitting clears the flag and leaves the stored decimal places
            // unchanged.
            showSingleChoiceDialog = false
        }
    }

    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text("Settings") },
                    navigationIcon = {
                        IconButton(onClick = navigateUp) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_back),
                                contentDescription = "back"
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors().copy(
                        containerColor = colorResource(R.color.tac_dark_blue),
                        titleContentColor = colorResource(R.color.tac_white)
                    )
                )

                // The thin divider sits under the app bar inside the same top-bar column, so it
                // stays with the bar above the padded content.
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(id = R.color.tab_divider))
            }
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.tac_dark_blue))
                .padding(contentPadding)

        ) {
            Spacer(modifier = Modifier.height(10.dp))

            // The trailing lambda receives the switch's new checked state and passes it straight
            // to the model.
            SwitchRow(
                title = stringResource(id = R.string.thousand_separator),
                checked = thousandSeparator
            ) {
                model.thousandSeparatorChanged(it)
            }

            // The padding comes before clickable, so the touch area is the inner text block and
            // does not include the 20 dp side margins or the top and bottom padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 15.dp, bottom = 5.dp)
                    .clickable {
                        showSingleChoiceDialog = true
                    },
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.decimal_places),
                    color = colorResource(R.color.tac_white),
                    fontSize = 16.sp,
                )
                // The stored value is used as an index into DECIMAL_OPTIONS. If it is not below
                // the list size, for example 5 with a four-entry list, the label shows 2 instead.
                Text(
                    text = stringResource(
                        R.string.decimal_places_current,
                        if (SettingsViewModel.DECIMAL_OPTIONS.size > decimalPlaces) SettingsViewModel.DECIMAL_OPTIONS[decimalPlaces] else 2
                    ),
                    color = colorResource(R.color.text_color_light_grey).copy(0.75f),
                    fontSize = 14.sp,
                )
            }

            SwitchRow(
                title = stringResource(R.string.keyboard_sound),
                checked = keyboardSound
            ) {
                model.keyboardSoundChanged(it)
            }

            SwitchRow(
                title = stringResource(R.string.keyboard_vibration),
                checked = keyboardVibration
            ) {
                model.keyboardVibrationChanged(it)
            }

            // The weighted spacer takes up the leftover height and pushes the privacy and delete
            // rows to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            HorizontalDivider(thickness = 0.5.dp, color = colorResource(id = R.color.tab_divider))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = stringResource(R.string.privacy_policy),
                    color = colorResource(R.color.tac_white),
                    fontSize = 16.sp,
                )

                Spacer(modifier = Modifier.weight(1f))
                // Here clickable comes before padding, so the 15 dp and 10 dp padding are part of
                // the touch target around the short "View" text.
                Text(
                    modifier = Modifier
                        .clickable { model.showPrivacyPolicy() }
                        .padding(vertical = 10.dp)
                        .padding(horizontal = 15.dp),
                    text = stringResource(R.string.view),
                    color = colorResource(R.color.text_color_blue),
                    fontSize = 16.sp,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The error colour on both the title and the action marks this row as destructive.
                Text(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = stringResource(R.string.delete_user_data_title),
                    color = colorResource(R.color.text_color_error),
                    fontSize = 16.sp,
                )

                Spacer(modifier = Modifier.weight(1f))
                // Tapping here only opens the confirmation dialog. Data is deleted only through
                // the dialog's onDelete callback.
                Text(
                    modifier = Modifier
                        .clickable { showDeleteUserDataDialog = true }
                        .padding(10.dp),
                    text = stringResource(R.string.delete),
                    color = colorResource(R.color.text_color_error),
                    fontSize = 16.sp,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
@Preview(showBackground = true)
fun Settings_Preview() {
    // Renders the screen with a no-op back action and the default model parameter.
    SettingsScreen({})
}
