/*
 * Holds two editor pieces built on the same view model and state: a save action for a row, and a
 * list item that wraps the daily limit settings in a settings group.
 */
package app.parent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.SettingsComponents

class RulesEditorSlots(
    private val viewModel: AppRulesViewModel,
    private val uiState: State<RulesEditorUiState>
) {
    @Composable
    fun RowScope.Action() {
        // Save is disabled while the state is loading, so nothing is saved before the rules have
        // been read.
        TextButton(
            onClick = viewModel::save,
            enabled = !uiState.value.loading,
            content = {
                Text(stringResource(R.string.save))
            }
        )
    }

    @Composable
    fun LazyItemScope.Item() {
        SettingsComponents.settingsGroup {
            with(DailyLimitSettings(viewModel, uiState)) { Content() }
        }
    }
}
