package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.mode.ParentMode
import app.devicefamily.FlagSetter

/**
 * Settings block that shows the parent's device mode, plus two action buttons for PO and
 * SAMSUNG_RKP only.
 */
internal class DeviceModeSection(
    private val modeState: State<ParentMode>,
    private val actionState: MutableState<String?>,
) {
    @Composable
    fun ColumnScope.Content() {
        // Reading the state value here makes this section recompose whenever the mode changes.
        val mode = modeState.value
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.profile_device_mode_title),
                style = MaterialTheme.typography.titleSmall,
            )
            // No else branch, so a new ParentMode value will not compile until it gets a label
            // here.
            val modeLabel = when (mode) {
                ParentMode.DO -> stringResource(R.string.settings_device_mode_do)
                ParentMode.PO -> stringResource(R.string.settings_device_mode_po)
                ParentMode.DEVICE_ADMIN -> stringResource(R.string.settings_device_mode_admin)
                ParentMode.SAMSUNG_RKP -> stringResource(R.string.settings_device_mode_rkp)
                ParentMode.UNKNOWN -> stringResource(R.string.settings_device_mode_unknown)
            }
            Text(
                text = stringResource(R.string.settings_device_mode_current, modeLabel),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline,
            )
            // Only PO and SAMSUNG_RKP get buttons. Every other mode shows just the title and the
            // current-mode line.
            when (mode) {
                ParentMode.PO -> Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Remembered without keys, so the same FlagSetter, holding the first
                    // actionState, is reused on every recomposition. PO passes codes 25 and 26,
                    // while SAMSUNG_RKP passes 23 and 24.
                    val onSendPerequisiteClick1 = remember {
                        FlagSetter(25, actionState)
                    }
                    OutlinedButton(
                        onClick = onSendPerequisiteClick1,
                        modifier = Modifier.fillMaxWidth(),
                        content = ProfileItemLambdas.poSendPrerequisiteLabel,
                    )
                    val onPullFotaClick1 = remember {
                        FlagSetter(26, actionState)
                    }
                    OutlinedButton(
                        onClick = onPullFotaClick1,
                        modifier = Modifier.fillMaxWidth(),
                        content = ProfileItemLambdas.poPullFotaLabel,
                    )
                }

                // This branch has its own remember slots, so switching between PO and SAMSUNG_RKP
                // builds fresh FlagSetters.
                ParentMode.SAMSUNG_RKP -> Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val onSendPerequisiteClick = remember {
                        FlagSetter(23, actionState)
                    }
                    OutlinedButton(
                        onClick = onSendPerequisiteClick,
                        modifier = Modifier.fillMaxWidth(),
                        content = ProfileItemLambdas.rkpSendPrerequisiteLabel,
                    )
                    val onPullFotaClick = remember {
                        FlagSetter(24, actionState)
                    }
                    OutlinedButton(
                        onClick = onPullFotaClick,
                        modifier = Modifier.fillMaxWidth(),
                        content = ProfileItemLambdas.rkpPullFotaLabel,
                    )
                }

                else -> Unit
            }
        }
    }
}
