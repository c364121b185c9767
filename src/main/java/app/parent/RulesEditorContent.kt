/*
 * Builds the body of the rules editor. It shows a loading indicator until the state is loaded,
 * then a lazy list with the three mode cards followed by items for the chosen mode. A restricted
 * app gets its daily limit group, its time windows and an explanatory label. A blocked app gets
 * only a label, and an allowed app gets nothing more.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import app.ui.compose.LoadingState
import app.model2.RuleMode

@Composable
fun RulesEditorContent(
    state: State<RulesEditorUiState>,
    viewModel: AppRulesViewModel,
    pendingPicker: PickerTarget?,
    onPickerChange: (PickerTarget?) -> Unit,
    modifier: Modifier,
) {
        val uiState = state
        // While loading, only the indicator is drawn, so the mode cards never show a mode before
        // the state arrives.
        if (uiState.value.loading) {
            LoadingState()
        } else {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.defaultSpacing),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                content = {
                    // The three modes first; a restricted app also gets its daily limit and its
                    // time windows, whose add button opens the start picker.
                    item { with(AllowedRuleItem(viewModel, uiState)) { Item() } }
                    item { with(TimedRuleItem(viewModel, uiState)) { Item() } }
                    item { with(BlockedRuleItem(viewModel, uiState)) { Item() } }
                    when (uiState.value.mode) {
                        RuleMode.RESTRICTED -> {
                            item { with(RulesEditorSlots(viewModel, uiState)) { Item() } }
                            // The windows card only reports that a window should be added. Picking
                            // starts at the start-minute target, which the caller holds and
                            // receives through onPickerChange.
                            item { WindowsCard(uiState.value, viewModel) { onPickerChange(StartMinute) } }
                            item(content = rulesEditorBodySmallLabelB)
                        }
                        RuleMode.BLOCKED -> item(content = rulesEditorBodySmallLabelA)
                        // ALLOWED adds no items, so the list ends with the three mode cards.
                        RuleMode.ALLOWED -> Unit
                    }
                }
            )
        }
    }
