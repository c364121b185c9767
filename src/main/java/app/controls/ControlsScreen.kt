/*
 * Draws the global rules screen from ControlsViewModel's state: a loading indicator until the
 * rules load, then a lazy list of rule groups, with Save in the top bar calling viewModel.save. A
 * change of the state's saved flag shows a confirmation snackbar. Bedtime rows set the remembered
 * picker state, which opens a time dialog whose chosen minute goes back through
 * BedtimeMinuteSetter. A non-null premiumBlock in the state shows the upgrade dialog, and
 * dismissing it calls dismissPremiumBlock.
 */
package app.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.parent.BedtimeGroupContent
import app.parent.BedtimeMinuteSetter
import app.parent.ControlsViewModel
import app.parent.GlobalRulesItems
import app.parent.GlobalRulesPickerState
import app.parent.GroupMode
import app.parent.ShowSnackbarContinuation
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.LoadingState
import app.ui.compose.SettingsComponents
import app.util.SingleTimePickerDialog
import ui.parent.billing.BreakMode
import ui.parent.billing.PremiumRequiredDialog

/**
 * The global rules of the active profile (GlobalRulesScreen): total daily limit, bedtime, breaks
 * and category limits. Save writes them; a feature that the plan lacks asks for an upgrade.
 */
@Composable
fun ControlsScreen(onBack: () -> Unit, onOpenPaywall: () -> Unit, viewModel: ControlsViewModel) {
    // The State object, not its value, is passed on, so GlobalRulesItems, the bedtime group and
    // the snackbar step read the latest state when they run.
    val uiState = viewModel.uiState.collectAsState()
    // Which bedtime picker is open; null shows none.
    val picker = remember { mutableStateOf<GlobalRulesPickerState?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Looked up during composition, because stringResource is composable and can't be called from
    // the effect's coroutine.
    val savedMessage = stringResource(R.string.app_rules_saved)
    // Keyed on saved, so the effect restarts and the snackbar step runs again each time that flag
    // changes, including on first composition.
    LaunchedEffect(uiState.value.saved, block = ShowSnackbarContinuation(snackbarHostState, savedMessage, uiState))

    AppScaffold(
        title = stringResource(R.string.controls_hub_limits_title),
        onBack = onBack,
        actions = {
            TextButton(onClick = viewModel::save, enabled = !uiState.value.loading) {
                Text(stringResource(R.string.save))
            }
        },
        snackbarHostState = snackbarHostState,
    ) { padding ->
        if (uiState.value.loading) {
            // Scaffold padding keeps the indicator clear of the top bar.
            LoadingState(Modifier.padding(padding))
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(Spacing.defaultSpacing),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            ) {
                // Indexes 0, 1 and 2 pick which group GlobalRulesItems draws, placed around the
                // bedtime group.
                item { GlobalRulesItems(viewModel, uiState, 0).Content() }
                item {
                    // Gets the picker state so its rows can open the time dialogs below.
                    SettingsComponents.settingsGroup { BedtimeGroupContent(viewModel, uiState, picker) }
                }
                item { GlobalRulesItems(viewModel, uiState, 1).Content() }
                item { GlobalRulesItems(viewModel, uiState, 2).Content() }
            }
        }
    }

    // At most one dialog shows, chosen by the picker value; dismissing sets it back to null.
    when (picker.value) {
        // bedtimeStartMinute counts minutes after midnight: 1290 opens the dialog at hour 21,
        // minute 30.
        GlobalRulesPickerState.BEDTIME_START -> SingleTimePickerDialog(
            title = stringResource(R.string.global_rules_bedtime_start_desc),
            initialHour = uiState.value.bedtimeStartMinute / 60,
            initialMin = uiState.value.bedtimeStartMinute % 60,
            onDismiss = { picker.value = null },
            onConfirm = { minute -> BedtimeMinuteSetter(viewModel, picker, 0).invoke(minute) },
        )
        // Same as the start dialog, with BedtimeMinuteSetter given 1 instead of 0.
        GlobalRulesPickerState.BEDTIME_END -> SingleTimePickerDialog(
            title = stringResource(R.string.global_rules_bedtime_end_desc),
            initialHour = uiState.value.bedtimeEndMinute / 60,
            initialMin = uiState.value.bedtimeEndMinute % 60,
            onDismiss = { picker.value = null },
            onConfirm = { minute -> BedtimeMinuteSetter(viewModel, picker, 1).invoke(minute) },
        )
        null -> Unit
    }

    // A switch whose feature the plan lacks asks for an upgrade instead of turning on.
    uiState.value.premiumBlock?.let { blocked ->
        PremiumRequiredDialog(
            breakMode = if (blocked == GroupMode.BREAKS) BreakMode.BREAKS else BreakMode.CATEGORIES,
            onUpgrade = onOpenPaywall,
            onDismiss = viewModel::dismissPremiumBlock,
        )
    }
}
