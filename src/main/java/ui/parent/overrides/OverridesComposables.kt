@file:JvmName("OverridesComposables")

package ui.parent.overrides

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.R
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog
import app.ui.compose.SettingsComponents.settingsGroup as SettingsGroup
import java.time.ZoneId

/**
 * A row that shows an active override.
 *
 * [nowMillis] is the current time used for the override's countdown.
 *
 * The locale and time zone are captured via [remember] so they are only looked up once.
 */
@Composable
fun ActiveOverrideRow(
    override: OverrideUi,
    nowMillis: Long,
    onRemove: () -> Unit
) {
    val context = LocalContext.current
    // remember has no keys, so the locale and zone are read on first composition only. Later
    // changes are not seen while this row stays composed.
    val locale = remember { context.resources.configuration.locales[0] }
    val zoneId = remember { ZoneId.systemDefault() }

    // nowMillis goes into the content, so each new time value recomposes the row.
    SettingsGroup(
        content = { ActiveOverrideRowContent(
            override = override,
            onRemove = onRemove,
            nowMillis = nowMillis,
            zone = zoneId,
            locale = locale
        ) }
    )
}

// ─── App picker dialog ──────────────────────────────────────────────

/**
 * Dialog for choosing which app receives the override.
 *
 * Shows the apps from [candidateApps]. Picking a row calls [onSelect];
 * the dialog button calls [onDismiss].
 */
@Composable
fun AppPickerDialog(
    candidateApps: List<AppChoice>,
    selectedPackage: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // A back press, an outside tap and the confirm button all call onDismiss, so there is no
    // separate cancel path.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = TextButtonLambda) },
        title = { Text(stringResource(R.string.parent_overrides_app_pick)) },
        text = { AppPickerContent(selectedPackage, candidateApps) { onSelect(it.packageName) } }
    )
}

// ─── Main screen ────────────────────────────────────────────────────

/**
 * Parent screen for emergency override controls.
 *
 * This is a stateful screen — it owns the [LimitsViewModel] (via [hiltViewModel])
 * and manages the app-picker and confirm-dialog boolean states.
 *
 * @param onBack called to navigate back.
 * @param viewModel provided by Hilt via [hiltViewModel].
 */
@Composable
fun OverridesScreen(
    onBack: () -> Unit,
    viewModel: LimitsViewModel = hiltViewModel()
) {
    // The state holder itself goes to the list body, and the dialogs below read .value, so each
    // emission recomposes them with fresh data.
    val uiState = viewModel.uiState.collectAsState()

    // Local UI state for the app picker dropdown visibility.
    val showAppPicker = remember { mutableStateOf(false) }
    // Local UI state for the reset/disable-all confirm dialog visibility.
    val showConfirmDialog = remember { mutableStateOf(false) }

    // Start polling for countdown updates.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it starts once when the screen enters composition, is not restarted on
        // recomposition, and is cancelled when the screen leaves.
        pollOverrides(viewModel)
    }

    AppScaffold(
        title = stringResource(R.string.overrides_title),
        onBack = onBack,
        content = { OverridesListContent(uiState, viewModel, showAppPicker, showConfirmDialog)(it) }
    )

    // App picker dialog for choosing the override target.
    if (showAppPicker.value) {
        // Composed after the scaffold, and only while its flag is true.
        AppPickerDialog(
            candidateApps = uiState.value.candidateApps,
            selectedPackage = uiState.value.selectedPackage,
            onSelect = { viewModel.selectPackage(it); showAppPicker.value = false },
            onDismiss = { showAppPicker.value = false }
        )
    }

    // Confirm dialog for resuming restrictions.
    if (showConfirmDialog.value) {
        // Both buttons are given showConfirmDialog, the flag that decides whether this dialog is
        // composed.
        ConfirmDialog(
            title = stringResource(R.string.resume_restrictions),
            message = stringResource(R.string.override_will_clear_desc2),
            confirmText = stringResource(R.string.resume_restrictions),
            onConfirm = { viewModel.resumeRestrictions(); showConfirmDialog.value = false },
            onDismiss = { showConfirmDialog.value = false },
            destructive = true
        )
    }
}
