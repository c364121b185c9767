/*
 * Shows the device's current ParentMode on a card and offers mode switches, each of which takes
 * effect only after a confirmation dialog. DeviceModeSection() collects the mode from the view
 * model's StateFlow and keeps a pending ProfileMode in remembered state. The DeviceModeSection
 * class draws the card body from those two states, and its buttons only write the pending value.
 * While a value is pending, ModeSwitchDialog is shown. Confirming passes the value to
 * confirmSwitch and then clears it, and dismissing only clears it.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.R
import app.mode.ParentMode

/**
 * Holds the mode to show and the pending-switch slot. Writing actionState is the only effect any
 * of its buttons has.
 */
internal class DeviceModeSection(
    private val modeState: State<ParentMode>,
    private val actionState: MutableState<ProfileMode?>,
) {
    /**
     * Declared on ColumnScope, so it can only be called inside a column, such as the Card content
     * lambda that provides one.
     */
    @Composable
    fun ColumnScope.Content() {
        // Reading the State's value during composition subscribes this body, so a new mode
        // recomposes it.
        val mode = modeState.value
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.profile_device_mode_title),
                style = MaterialTheme.typography.titleSmall,
            )
            // The when covers all five ParentMode values as an expression, so a new enum value
            // makes it fail to compile until it gets a label.
            val modeLabel = when (mode) {
                ParentMode.PARENT -> stringResource(R.string.settings_device_mode_do)
                ParentMode.BOTH -> stringResource(R.string.settings_device_mode_po)
                ParentMode.CHILD -> stringResource(R.string.settings_device_mode_admin)
                ParentMode.SINGLE -> stringResource(R.string.settings_device_mode_rkp)
                ParentMode.UNSET -> stringResource(R.string.settings_device_mode_unknown)
            }
            Text(
                text = stringResource(R.string.settings_device_mode_current, modeLabel),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline,
            )
            // Only BOTH and SINGLE offer switches. PARENT, CHILD and UNSET show the mode label
            // alone.
            when (mode) {
                ParentMode.BOTH -> Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Without keys, remember keeps the first lambda for this call site. That is
                    // sound because the caller remembers the same MutableState that the lambda
                    // writes.
                    val onSendPerequisiteClick1 = remember {
                        { actionState.value = ProfileMode.DOWNGRADE_TO_SINGLE }
                    }
                    OutlinedButton(
                        onClick = onSendPerequisiteClick1,
                        modifier = Modifier.fillMaxWidth(),
                        content = erasedCast(ProfileItemLambdas.poSendPrerequisiteLabel),
                    )
                    // Both BOTH and SINGLE can request TO_PARENT, and only the button label
                    // differs between the two.
                    val onPullFotaClick1 = remember {
                        { actionState.value = ProfileMode.TO_PARENT }
                    }
                    OutlinedButton(
                        onClick = onPullFotaClick1,
                        modifier = Modifier.fillMaxWidth(),
                        content = erasedCast(ProfileItemLambdas.poPullFotaLabel),
                    )
                }

                // SINGLE offers UPGRADE_TO_CHILD where BOTH offers DOWNGRADE_TO_SINGLE.
                ParentMode.SINGLE -> Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val onSendPerequisiteClick = remember {
                        { actionState.value = ProfileMode.UPGRADE_TO_CHILD }
                    }
                    OutlinedButton(
                        onClick = onSendPerequisiteClick,
                        modifier = Modifier.fillMaxWidth(),
                        content = erasedCast(ProfileItemLambdas.rkpSendPrerequisiteLabel),
                    )
                    val onPullFotaClick = remember {
                        { actionState.value = ProfileMode.TO_PARENT }
                    }
                    OutlinedButton(
                        onClick = onPullFotaClick,
                        modifier = Modifier.fillMaxWidth(),
                        content = erasedCast(ProfileItemLambdas.rkpPullFotaLabel),
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * The device-mode card: the current mode and the switches it allows. A switch only opens its
 * confirmation; nothing changes until it is confirmed. A null [viewModel] takes the screen's own.
 */
@Composable
fun DeviceModeSection(viewModel: ModeViewModel? = null) {
    // A view model passed by the caller is used as it is. Without one, the Hilt-provided view
    // model is resolved for the current owner.
    val vm = viewModel ?: viewModel()
    // The subscription lasts as long as this composable stays in the composition, and each new
    // mode recomposes the card.
    val modeState = vm.state.collectAsState()
    // Null means no dialog. The value survives recomposition but, being plain remember, not a
    // configuration change.
    val pendingSwitch = remember { mutableStateOf<ProfileMode?>(null) }

    Card(modifier = Modifier.fillMaxWidth()) {
        // A new wrapper is built on every composition. It only wraps the two states, and with
        // brings its Content extension into scope on the Card's ColumnScope.
        with(DeviceModeSection(modeState, pendingSwitch)) { Content() }
    }

    // The dialog is composed outside the Card and only while a switch is pending. On confirm,
    // confirmSwitch runs before the value is cleared, and the cleared value removes the dialog on
    // the next composition.
    pendingSwitch.value?.let { mode ->
        ModeSwitchDialog(
            mode = mode,
            onConfirm = { vm.confirmSwitch(mode); pendingSwitch.value = null },
            onDismiss = { pendingSwitch.value = null },
        )
    }
}

/**
 * Picks a title and body by mode, and its buttons only call back, so the caller decides what
 * confirming and dismissing do.
 */
@Composable
fun ModeSwitchDialog(mode: ProfileMode, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The when covers all three ProfileMode values, and the resulting pair is destructured into
    // the two string ids.
    val (titleRes, bodyRes) = when (mode) {
        ProfileMode.DOWNGRADE_TO_SINGLE -> R.string.mode_switch_to_single_title to R.string.mode_switch_to_single_body
        ProfileMode.UPGRADE_TO_CHILD -> R.string.mode_switch_to_managed_title to R.string.mode_switch_to_managed_body
        ProfileMode.TO_PARENT -> R.string.mode_switch_to_parent_title to R.string.mode_switch_to_parent_body
    }
    // Tapping outside the dialog or pressing back also dismisses it, through onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = onConfirm, content = erasedCast(ProfileItemLambdas.modeSwitchButton)) },
        dismissButton = { TextButton(onClick = onDismiss, content = erasedCast(ProfileItemLambdas.modeSwitchTextButton)) },
        title = { Text(stringResource(titleRes)) },
        text = { ModeSwitchBody(bodyRes, mode) },
    )
}
