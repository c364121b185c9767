/*
 * Emits the entries of a profile's dropdown menu: a switch entry only when the profile is not
 * active, then two entries that are always present. Each entry's click is a FlagResetCallback that
 * pairs the caller's callback with the shared expanded flag and a distinct code. Every callback is
 * remembered on its own lambda.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.model2.Profile
import launcher.FlagResetCallback

@Composable
fun ColumnScope.ProfileMenuContent(
    profile: Profile,
    onRenameClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onSwitchClick: () -> Unit,
    expanded: MutableState<Boolean>
) {
    if (!profile.isActive) {
        DropdownMenuItem(text = MiscSettingsLambdas.switchLambda, onClick = remember(onSwitchClick) {
            FlagResetCallback(
                onSwitchClick,
                expanded,
                1
            )
        })
    }
    DropdownMenuItem(text = MiscSettingsLambdas.toggleLambda, onClick = remember(onDeleteClick) {
        FlagResetCallback(
            onDeleteClick,
            expanded,
            2
        )
    })
    DropdownMenuItem(text = MiscSettingsLambdas.listItemLambda, onClick = remember(onRenameClick) {
        FlagResetCallback(
            onRenameClick,
            expanded,
            3
        )
    })
}
