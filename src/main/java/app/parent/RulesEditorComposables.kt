/*
 * Builds the rules editor screen for one app, where the parent adds and deletes time windows.
 * RulesEditorScreen collects the view model's UI state once and passes the State holder down to
 * the scaffold actions and the content. Saving and save failures are reported through a snackbar.
 * Adding a window walks a two-step picker: the start time first, then the end time, and only then
 * is the window sent to the view model. WindowRow and WindowsCard draw the saved windows.
 */
package app.parent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.currentLocale
import app.ui.compose.isolateText
import app.ui.compose.SettingsComponents.settingsGroup
import app.util.SingleTimePickerDialog
import app.model2.RuleEntry

@Composable
internal fun ModeOptionCard(
    selected: Boolean,
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    // The selected card is marked by a thicker border in the primary color rather than by a
    // separate indicator.
    OutlinedCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        border =
            BorderStroke(
                width = if (selected) 2.dp else 1.dp,
                color =
                    if (selected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    },
            ),
    ) {
        // The object returned by ModeOptionCardContent is invoked with the card's ColumnScope as
        // its receiver.
        ModeOptionCardContent(selected = selected, icon = icon, title = title, subtitle = subtitle)(this)
    }
}

@Composable
fun RulesEditorScreen(
    onBack: () -> Unit,
    viewModel: AppRulesViewModel = hiltViewModel(),
) {
    // The State holder is kept alongside the delegated value so that child composables can read
    // the latest state themselves.
    val uiState = viewModel.uiStateFlow.collectAsState()
    val state by uiState
    val snackbarHostState = remember { SnackbarHostState() }
    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutines.
    val savedMessage = stringResource(R.string.app_rules_saved)
    val saveFailedMessage = stringResource(R.string.app_rules_save_failed)

    // This effect is keyed on the flag, so it only runs again when saved changes value; the flag
    // is not cleared here.
    LaunchedEffect(state.saved) {
        if (state.saved == true) {
            snackbarHostState.showSnackbar(savedMessage)
        }
    }

    LaunchedEffect(state.saveFailed) {
        if (state.saveFailed == true) {
            snackbarHostState.showSnackbar(saveFailedMessage)
            // Resetting the flag lets a later failure change the key again, which shows the
            // snackbar again.
            viewModel.clearSaveFailed()
        }
    }

    // Null means no dialog is open; StartMinute opens the start dialog, and EndMinute carries the
    // chosen start into the end dialog.
    var pendingPicker by remember { mutableStateOf<PickerTarget?>(null) }

    // An empty app label falls back to the generic rules title.
    AppScaffold(
        title = state.appLabel.ifEmpty { stringResource(R.string.app_rules_title) },
        onBack = onBack,
        actions = { with(RulesEditorSlots(viewModel, uiState)) { Action() } },
        snackbarHostState = snackbarHostState,
    ) { padding ->
        RulesEditorContent(
            state = uiState,
            viewModel = viewModel,
            pendingPicker = pendingPicker,
            onPickerChange = { pendingPicker = it },
            modifier = Modifier.padding(padding),
        )
    }

    when (val picker = pendingPicker) {
        StartMinute -> {
            val dialogTitle = stringResource(R.string.app_rules_starts)
            // Confirming does not add anything yet; it only advances the picker to the end-time
            // step with the chosen minute of day.
            SingleTimePickerDialog(
                title = dialogTitle,
                initialHour = 16,
                onConfirm = { startMinute ->
                    pendingPicker = EndMinute(startMinute)
                },
                onDismiss = { pendingPicker = null },
            )
        }

        is EndMinute -> {
            val dialogTitle = stringResource(R.string.app_rules_ends)
            // Suggest the hour after the chosen start, capped at 23
            val dialogInitialHour = minOf(23, (picker.startMinute / 60) + 1)
            SingleTimePickerDialog(
                title = dialogTitle,
                initialHour = dialogInitialHour,
                onConfirm = { endMinute ->
                    pendingPicker = null
                    viewModel.addWindow(picker.startMinute, endMinute)
                },
                onDismiss = { pendingPicker = null },
            )
        }

        else -> Unit
    }
}

@Composable
internal fun WindowRow(
    window: RuleEntry,
    onDelete: () -> Unit,
) {
    // A window whose end is not after its start runs past midnight
    val isOvernight = window.endMinuteOfDay <= window.startMinuteOfDay
    // A window with an equal start and end, such as 480 to 480, also counts as overnight under the
    // check above.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = Spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description because the time text next to it carries the
        // meaning.
        Icon(
            imageVector = if (isOvernight) Icons.Filled.Bedtime else Icons.Filled.Schedule,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(Spacing.medium))
        // The weight makes the text column take the remaining width, which pushes the delete
        // button to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A minute of day is split into hours and minutes with zero padding, so 1350 becomes
            // 22:30 and 65 becomes 01:05.
            val startStr = "%02d:%02d".format(window.startMinuteOfDay / 60, window.startMinuteOfDay % 60)
            val endStr = "%02d:%02d".format(window.endMinuteOfDay / 60, window.endMinuteOfDay % 60)
            Text(
                text = isolateText("$startStr – $endStr"),
                style = MaterialTheme.typography.titleSmall,
            )
            if (isOvernight) {
                Text(
                    text = stringResource(R.string.app_rules_overnight_short),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        IconButton(onClick = onDelete) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(R.string.app_rules_delete, ""),
            )
        }
    }
}

@Composable
internal fun WindowsCard(
    state: RulesEditorUiState,
    viewModel: AppRulesViewModel,
    onAddWindow: () -> Unit,
) {
    // The locale is read in composition and handed to the card builder, which does not look it up
    // itself.
    val locale = currentLocale()
    // The "add window" callback reaches the card as its onClick; in RulesEditorScreen, that path
    // opens the start-time picker.
    settingsGroup(content =
        RulesEditorWindowsCard(
            state = state,
            viewModel = viewModel,
            locale = locale,
            onClick = onAddWindow,
        )
    )
}
