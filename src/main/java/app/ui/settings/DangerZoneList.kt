package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.mode.ParentMode
import app.ui.compose.SettingsComponents

/**
 * The danger zone's list: the banner and the wipe-everything button; while signed in, the account
 * section; outside parent mode, the section that turns this device back into a parent device.
 * Each button only raises its dialog's flag.
 */
@Suppress("UNCHECKED_CAST")
internal fun DangerZoneList(
    showConfirm: MutableState<*>,
    importConfirm: MutableState<*>,
    importFile: MutableState<*>,
    import: State<*>,
    export: State<*>,
): LazyListScope.() -> Unit = {
    item(content = SettingsLambdas.topItem)
    item { with(DangerZoneButtonItem(showConfirm.asFlag())) { invoke() } }
    if ((import.value as SettingsUiState).signedIn) {
        item(content = SettingsLambdas.conditionalHeader)
        item(content = composableLambdaInstance(-802530438, true, ConditionalSettingItem(import, importConfirm)).asItemContent())
    }
    // A null mode also counts as not PARENT.
    if (export.value as ParentMode? != ParentMode.PARENT) {
        item(content = SettingsLambdas.nonParentHeader)
        item(content = composableLambdaInstance(2077037297, true, NonParentSettingItem(importFile)).asItemContent())
    }
}

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.asFlag() = this as MutableState<Boolean>

/** The danger zone's section headers. */
object SettingsLambdas {
    @JvmField
    val topItem: @Composable LazyItemScope.() -> Unit = SettingsComposables.dangerZoneItem

    @JvmField
    val conditionalHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.settings_account)) }

    @JvmField
    val nonParentHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.profile_device_mode_title)) }
}

/** The account section's button: raises [sectionState], and waits while a deletion runs. */
class ConditionalSettingItem(private val settingsState: State<*>, private val sectionState: MutableState<*>) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = {
        OutlinedButton(
            onClick = { sectionState.asFlag().value = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = !(settingsState.value as SettingsUiState).accountDeleting,
        ) {
            val deleting = (settingsState.value as SettingsUiState).accountDeleting
            Text(stringResource(if (deleting) R.string.parent_danger_delete_account_progress else R.string.parent_danger_delete_account_title))
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        content.invokeAsItem(scope, composer, changed)
}

/** Outside parent mode: the button that raises [nonParentState], the return to parent mode. */
class NonParentSettingItem(private val nonParentState: MutableState<*>) : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = {
        OutlinedButton(onClick = { nonParentState.asFlag().value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.settings_logout_title))
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        content.invokeAsItem(scope, composer, changed)
}
