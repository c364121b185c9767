/*
 * Renders the bedtime part of the global rules screen: a switch row and, under it, the bedtime
 * time content, which is shown only while bedtime is enabled. Both read bedtimeEnabled from the
 * same rules state, and the switch only forwards its new value to the view model.
 */
package app.parent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.ui.compose.SettingsComponents

@Composable
internal fun ColumnScope.BedtimeGroupContent(
    viewModel: ControlsViewModel,
    uiState: State<GlobalRulesState>,
    visibleState: MutableState<GlobalRulesPickerState?>,
) {
    SettingsComponents.switchRow(
        title = stringResource(UiText.Controls.BedtimeTitle),
        checked = uiState.value.bedtimeEnabled,
        onCheckedChange = { viewModel.setBedtimeEnabled(it) },
        subtitle = stringResource(UiText.Controls.BedtimeDesc),
    )
    // The picker state is passed down unchanged so the time content can open a picker.
    AnimatedVisibility(
        visible = uiState.value.bedtimeEnabled,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        GlobalRulesTimeContent(rulesState = uiState, showPicker = visibleState)
    }
}
