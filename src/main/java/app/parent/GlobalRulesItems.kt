/*
 * Wraps one of three rule sections in a settings group, chosen by the integer kind. The view model
 * and ui state are passed unchanged to whichever section is drawn.
 */
package app.parent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.compose.SettingsComponents

class GlobalRulesItems(
    private val viewModel: ControlsViewModel,
    private val uiState: State<ControlsUiState>,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        // kind selects which rules section is drawn inside a settings group.
        when (kind) {
            0 -> {
                SettingsComponents.settingsGroup(
                    content = { GlobalRulesSettingsGroup(viewModel, uiState) }
                )
            }

            1 -> {
                SettingsComponents.settingsGroup(
                    content = { SettingsGroupContent(viewModel, uiState) }
                )
            }

            else -> {
                // Any kind other than 0 or 1, negatives included, draws the category group.
                SettingsComponents.settingsGroup(
                    content = { CategoryGroupContent(viewModel, uiState) }
                )
            }
        }
    }
}
