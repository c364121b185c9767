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
import app.theme.ActionLambda
import app.devicefamily.FlagSetter
import app.dispatch.DeferredAction
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog
import app.ui.compose.DialogButtonLambda
import app.ui.compose.SettingsGroup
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
        content = ActiveOverrideRowContent(
            override = override,
            onRemove = onRemove,
            nowMillis = nowMillis,
            zoneId = zoneId,
            locale = locale
        )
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
    candidateApps: List<String>,
    selectedPackage: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // A back press, an outside tap and the confirm button all call onDismiss, so there is no
    // separate cancel path.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = DialogButtonLambda(9, onDismiss),
        title = AgeFilter.m,
        text = AppPickerContent(onSelect, selectedPackage, candidateApps)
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
        PollingLoop(viewModel)
    }

    AppScaffold(
        title = stringResource(R.string.overrides_title),
        onNavigateBack = onBack,
        body = OverridesListContent(uiState, viewModel, showAppPicker, showConfirmDialog)
    )

    // App picker dialog for choosing the override target.
    if (showAppPicker.value) {
        // Composed after the scaffold, and only while its flag is true.
        AppPickerDialog(
            candidateApps = uiState.value.candidateApps,
            selectedPackage = uiState.value.selectedPackage,
            onSelect = ActionLambda(viewModel, 13),
            onDismiss = FlagSetter(5, showAppPicker)
        )
    }

    // Confirm dialog for resuming restrictions.
    if (showConfirmDialog.value) {
        // Both buttons are given showConfirmDialog, the flag that decides whether this dialog is
        // composed.
        ConfirmDialog(
            title = stringResource(R.string.resume_restrictions),
            body = stringResource(R.string.override_will_clear_desc2),
            confirmLabel = stringResource(R.string.resume_restrictions),
            onConfirm = DeferredAction(16, viewModel, showConfirmDialog),
            onDismiss = FlagSetter(6, showConfirmDialog),
            isWarning = true
        )
    }
}
