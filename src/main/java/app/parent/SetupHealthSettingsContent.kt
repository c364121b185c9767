/*
 * Draws one permission row per SettingItem, and tapping a row requests that item through the view
 * model. Kind 0 draws the rows bare, and any other kind puts them inside a settings group.
 */
package app.parent

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.permission.SettingItem
import app.ui.compose.SettingsComponents

class SetupHealthSettingsContent(
    private val viewModel: SetupHealthViewModel,
    private val context: Context,
    private val state: State<SetupHealthUiState>,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        // kind 0 draws the setting rows; any other kind wraps those rows in a settings group.
        when (kind) {
            0 -> {
                // A row counts as granted only when the items map holds true for it, so a missing
                // setting shows as not granted.
                SettingItem.entries.forEachIndexed { index, setting ->
                    PermissionRow(
                        spec = setting,
                        granted = state.value.items[setting] == true,
                        onClick = { viewModel.requestItem(context, setting) },
                    )

                    // Dividers go only between rows, so n settings get n - 1 dividers.
                    if (index != SettingItem.entries.lastIndex) {
                        SettingsComponents.settingsDivider()
                    }
                }
            }

            else -> {
                SettingsComponents.settingsGroup {
                    // A kind-0 instance that shares the same view model, context and state draws
                    // the rows, so the nesting stops after one level.
                    SetupHealthSettingsContent(viewModel, context, state, 0).Content()
                }
            }
        }
    }
}
