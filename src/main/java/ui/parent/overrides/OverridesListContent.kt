/*
 * Lays out the overrides screen body as one lazy list, rebuilt on each invoke as a composable
 * taking padding. It reads uiState.value for content, hands the view model and state to each
 * section, and passes down the two dialog flags; sections only set them true, while
 * OverridesScreen shows the matching dialog and resets the flag.
 */
package ui.parent.overrides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import app.ui.compose.SettingsComponents.settingsGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button

// ─── Override List (top-level LazyColumn) ───────────────────────────

/** Scrollable list that makes up the body of [OverridesScreen]. */
class OverridesListContent(
    private val uiState: androidx.compose.runtime.State<OverridesUiState>,
    private val viewModel: LimitsViewModel,
    private val showAppPicker: MutableState<Boolean>,
    private val showConfirmDialog: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        padding: PaddingValues
    ) {
        // Reading uiState.value inside the list content makes a new state rebuild the items, so
        // the optional entries follow the current flags.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            content = {
                item(content = HeaderItemLambda)
                // While every restriction is off, the way back on comes first.
                if (uiState.value.allRestrictionsDisabled) {
                    // The flag handed over is showConfirmDialog, so this group's button opens the
                    // resume confirmation rather than the app picker.
                    item { settingsGroup { SettingsGroupContent(showConfirmDialog)(this) } }
                }
                item(content = ItemLambda)
                item { settingsGroup { ExtraTimeSection(viewModel, showAppPicker, uiState).invoke(this) } }
                item(content = NoticeItemLambda)
                item { settingsGroup { PauseSection(viewModel, uiState).invoke(this) } }
                item { settingsGroup { BedtimeDelaySection(viewModel, uiState).invoke(this) } }
                item(content = ItemLambda7)
                item {
                    Button(onClick = viewModel::lockForDay, modifier = Modifier.fillMaxWidth(), content = LockButtonLambda)
                }
                item(content = ButtonLambda9)
                if (uiState.value.active.isEmpty()) {
                    item(content = OverridesButtonLambda)
                } else {
                    // Keys are the override ids, so removing one row leaves the others'
                    // composition intact; each row gets the state's now value, so countdowns
                    // refresh when now changes.
                    items(uiState.value.active, key = { it.id }) { override ->
                        ActiveOverrideRow(override, uiState.value.now) { viewModel.removeOverride(override.id) }
                    }
                }
            }
        )
    }
}
