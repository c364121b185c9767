/*
 * Supplies the about section of the settings. AboutSettingsItem wraps AboutSettingsContent in a
 * settings group. The content emits up to two navigation rows, each guarded by its own condition.
 * Each row's click handler is a ContextAction built from the context and a fixed code.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.R
import app.actions.ContextAction
import app.ui.compose.SettingsComponents

@Composable
fun ColumnScope.AboutSettingsContent(context: Context) {
    if ("".isNotBlank()) {
        SettingsComponents.navigationRow(
            title = stringResource(R.string.client_src),
            onClick = remember(context) {
                ContextAction(
                    context,
                    12
                )
            },
            hasDivider = "".isNotBlank()
        )
    }
    if ("".isNotBlank()) {
        SettingsComponents.navigationRow(
            title = stringResource(R.string.backend_src),
            onClick = remember(context) {
                ContextAction(
                    context,
                    13
                )
            }
        )
    }
}

@Composable
fun LazyItemScope.AboutSettingsItem(context: Context) {
    SettingsComponents.settingsGroup(content = { AboutSettingsContent(context) })
}
