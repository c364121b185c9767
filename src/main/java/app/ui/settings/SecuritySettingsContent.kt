/*
 * Builds the security section of the settings screen as a padded, evenly spaced LazyColumn. The
 * first item reads the parent-password state from the view model and picks its title and icon from
 * it. Tapping that row only raises the caller-owned showChangePasswordDialog flag; showing the
 * dialog is left to the caller. The remaining items come from prebuilt composable lambdas.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Password
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.flow.asFlow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.SettingsComponents

@Composable
fun SecuritySettingsContent(
    viewModel: ParentSettingsViewModel,
    context: Context,
    showChangePasswordDialog: MutableState<Boolean>,
    showOverrideDurationDialog: MutableState<Boolean>,
) = LazyColumn(
    modifier = Modifier.fillMaxSize(),
    contentPadding = PaddingValues(Spacing.defaultSpacing),
    verticalArrangement = Arrangement.spacedBy(Spacing.medium),
) {
    item {
        // With initial = null, the value is null until the first emission, and null is treated
        // like true: the row reads as "change password" unless the state is explicitly false.
        val hasParentPassword by viewModel.parentPasswordState.asFlow().collectAsState(initial = null)
        val title = if (hasParentPassword == false) stringResource(R.string.set_password_title) else stringResource(R.string.change_password_title)
        // The Key icon goes with the "set password" title, and Password with "change password",
        // under the same null rule as the title.
        val icon = if (hasParentPassword == false) Icons.Filled.Key else Icons.Filled.Password

        // The helper below passes no content description for the icon, so the title text alone
        // labels the row.
        SettingsComponents.clickableRow(
            title,
            icon,
        ) {
            // This sets the flag but never clears it here, so closing the dialog must reset it to
            // false.
            showChangePasswordDialog.value = true
        }
    }
    // The device-mode section under its header, as the first commit's security list holds them.
    item(content = erasedCast(ComposableLambda2.lambda11))
    item(content = erasedCast(ComposableLambda2.lambda12))
}

/** A tappable row led by [icon]. */
@Composable
private fun SettingsComponents.clickableRow(title: String, icon: ImageVector, onClick: () -> Unit) =
    navigationRow(title = title, onClick = onClick, icon = { Icon(icon, contentDescription = null) })
