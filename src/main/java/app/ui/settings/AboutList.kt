package app.ui.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.R
import app.mode.ParentMode
import app.ui.compose.SettingsComponents
import kotlinx.coroutines.flow.StateFlow

/** The device mode, as the about screen reads it from its view model. */
val SettingsViewModel.mode: StateFlow<ParentMode> get() = modeState

/**
 * The about screen's list: its header, this device's mode, the version, the way to the feedback
 * screen and, when this build names its sources, the source links.
 */
internal class AboutList(
    private val modeState: State<*>,
    private val onOpenFeedback: () -> Unit,
    private val context: Context,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = SettingsComposables.aboutHeaderItem)
        scope.item {
            SettingsComponents.settingsGroup {
                SettingsComponents.infoRow(
                    title = stringResource(R.string.profile_device_mode_title),
                    value = stringResource(modeLabel(modeState.value as ParentMode)),
                )
            }
        }
        scope.item(content = SettingsComposables.aboutVersionItem)
        scope.item { SettingsComponents.settingsGroup { AboutVersionContent.instance(this) } }
        scope.item {
            SettingsComponents.settingsGroup {
                SettingsComponents.navigationRow(title = stringResource(R.string.feedback_title), onClick = onOpenFeedback)
            }
        }
        // Both source addresses are empty in this build, so the links are not shown.
        if ("".isNotBlank() || "".isNotBlank()) {
            scope.item { AboutSettingsItem(context) }
        }
    }

    private fun modeLabel(mode: ParentMode): Int = when (mode) {
        ParentMode.PARENT -> R.string.settings_device_mode_do
        ParentMode.BOTH -> R.string.settings_device_mode_po
        ParentMode.CHILD -> R.string.settings_device_mode_admin
        ParentMode.SINGLE -> R.string.settings_device_mode_rkp
        ParentMode.UNSET -> R.string.settings_device_mode_unknown
    }
}
