/*
 * Renders an icon button whose click runs a ProfileFlagAction. The action is built from the
 * solo-profile flag, the view model, the expanded flag and a fixed code, and is remembered on the
 * first three, so it is rebuilt only when one of them changes.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun RowScope.ProfilesBackButton(isSoloProfile: Boolean, expanded: MutableState<Boolean>, stateHolder: ProfilesViewModel) {
    IconButton(
        onClick = remember(isSoloProfile, expanded, stateHolder) {
            ProfileFlagAction(
                isSoloProfile,
                stateHolder,
                expanded,
                0
            )
        },
        content = MiscSettingsLambdas.emptyStateLambda
    )
}
