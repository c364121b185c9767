/*
 * Renders one of several slot bodies chosen by kind, all driven by one shared MutableState whose
 * value type depends on the kind: Boolean for kinds 0 and 1, a Number for kinds 2 and 3. Kinds 7,
 * 9 and every other unmatched value wrap kinds 6, 8 and 10 in a SettingsGroup by building a new
 * instance with the same state, so the outer and inner bodies read and write one value. The scope
 * argument is never read; nested calls receive the SettingsGroup receiver instead.
 */
package app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import app.R
import app.ui.common.SlotContentLambda
import app.ui.common.formatDuration
import app.ui.compose.ClearErrorCallback
import app.ui.compose.SettingsGroup
import app.ui.compose.navigationRow
import app.ui.parent.IconProvider
import app.ui.parent.billing.PeriodToggle
import ui.parent.overrides.SettingsGroupContent
import app.ui.settings.AddEmergencyContactScreen
import app.ui.settings.ComposableExtract
import app.ui.settings.ServerAddressField
import app.ui.settings.SettingsRowAction

/** Slot bodies of several screens, picked by [kind]; each one reads or updates [state]. */
class ScreenSlotContent(
    val kind: Int,
    val state: MutableState<*>
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Any kind outside 0 to 10, negatives included, falls through to the else branch.
        when (kind) {
            0 -> {
                // The cast throws if the state holds anything but a Boolean; true picks the
                // end-emergency-call label, false the block-emergency-call label.
                Text(
                    stringResource(
                        if (state.value as Boolean) R.string.block_end_emergency_call else R.string.block_emergency_call
                    )
                )
            }
            1 -> {
                // Keyed on state, so passing a different MutableState builds a new callback, while
                // the same state keeps one instance across recompositions.
                val onChange = remember(state) { ClearErrorCallback(5, state) }
                PeriodToggle(
                    monthly = state.value as Boolean,
                    onChange = onChange
                )
            }
            2 -> {
                // toInt truncates, so a Double value of 90.9 is formatted as 90; a non-Number
                // value makes the cast throw.
                Text(stringResource(R.string.schedule_suspend, formatDuration((state.value as Number).toInt())))
            }
            3 -> {
                // Same conversion as kind 2, but shown with the partial-schedule string.
                Text(stringResource(R.string.schedule_partial, formatDuration((state.value as Number).toInt())))
            }
            4 -> {
                SettingsGroup {
                    // The SettingsGroup receiver, not the outer scope, is handed to the group
                    // content.
                    SettingsGroupContent(state)(this)
                }
            }
            5 -> {
                // Built once per call site with no keys, so later recompositions reuse this
                // instance even if a different state arrives.
                val onClick = remember { SlotContentLambda(19, state) }
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                        contentColor = MaterialTheme.colorScheme.onError
                    ),
                    content = ComposableExtract.buttonContent
                )
            }
            6 -> {
                val stringResource = stringResource(R.string.emergency_contact)
                val stringResource_ = stringResource(R.string.emergency_contact_hint)
                // Like kind 10's row, but with its own strings, icon and the number passed to
                // SettingsRowAction.
                val onClick = remember { SettingsRowAction(4, state) }
                navigationRow(
                    title = stringResource,
                    onClick = onClick,
                    subtitle = stringResource_,
                    icon = AddEmergencyContactScreen.icon
                )
            }
            7 -> {
                SettingsGroup {
                    // Kind 6's emergency-contact row, placed inside a group and sharing this
                    // state.
                    ScreenSlotContent(6, state)(this)
                }
            }
            8 -> {
                // The server address is always laid out left to right.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // The field is built from the state and then invoked with no arguments.
                    ServerAddressField(state)()
                }
            }
            9 -> {
                SettingsGroup {
                    // Kind 8's left-to-right address field, placed inside a group.
                    ScreenSlotContent(8, state)(this)
                }
            }
            10 -> {
                val stringResource = stringResource(R.string.add_emergency_contact_title)
                val stringResource_ = stringResource(R.string.add_emergency_contact_hint)
                val onClick = remember { SettingsRowAction(10, state) }
                navigationRow(
                    title = stringResource,
                    onClick = onClick,
                    subtitle = stringResource_,
                    icon = IconProvider.icon
                )
            }
            else -> {
                SettingsGroup {
                    // Kind 10's add-contact row, placed inside a group with the same state.
                    ScreenSlotContent(10, state)(this)
                }
            }
        }
    }
}
