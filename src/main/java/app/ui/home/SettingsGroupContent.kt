/*
 * Draws one settings group of three navigation rows, for excluded apps, protection mode and
 * advanced rules. Each row fires one of the three constructor callbacks when clicked. It takes a
 * LazyItemScope, so it can serve as the body of a lazy-list item. The first two rows set
 * hasDivider to separate them from the next row. Only the advanced-rules subtitle varies,
 * depending on how many items are held.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Security
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.SettingsComponents.navigationRow
import app.ui.compose.SettingsComponents.settingsGroup

internal class SettingsGroupContent(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val items: List<Any?>,
    private val thirdAction: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        settingsGroup {
            navigationRow(
                title = stringResource(R.string.settings_row_excluded_apps),
                onClick = firstAction,
                subtitle = stringResource(R.string.settings_row_excluded_apps_summary),
                icon = { Icon(Icons.Rounded.Shield, contentDescription = null) },
                hasDivider = true,
            )
            navigationRow(
                title = stringResource(R.string.settings_row_protection_mode),
                onClick = secondAction,
                subtitle = stringResource(R.string.settings_row_protection_mode_summary),
                icon = { Icon(Icons.Rounded.Security, contentDescription = null) },
                hasDivider = true,
            )
            // This last row does not pass hasDivider, so it closes the group with whatever
            // navigationRow does by default.
            navigationRow(
                title = stringResource(R.string.settings_row_advanced_rules),
                onClick = thirdAction,
                subtitle =
                    if (items.isEmpty()) {
                        stringResource(R.string.advanced_rules_empty_summary)
                    } else {
                        stringResource(
                            R.string.home_active_rules_summary,
                            items.size,
                        )
                    },
                icon = { Icon(Icons.Rounded.Tune, contentDescription = null) },
            )
        }
    }
}
