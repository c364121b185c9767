package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.SettingsComponents

/**
 * Backup entry of the settings hub: kind 0 draws the row itself, any other kind wraps it in a settings group.
 */
internal class SettingsHubScreen(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    fun Content() {
        when (kind) {
            // enabled only picks the subtitle: the backup text or the coming-soon text.
            0 -> SettingsComponents.navigationRow(
                title = stringResource(R.string.settings_backup_restore),
                onClick = onClick,
                subtitle = if (enabled) stringResource(R.string.settings_backup_subtitle) else stringResource(R.string.feature_coming_soon_title),
                icon = erasedCast(BackupScreenSingletons.lambda15),
            )
            else -> SettingsComponents.settingsGroup {
                // Kind 0 is fixed here, so the nested call draws only the row and the group wraps
                // it exactly once.
                SettingsHubScreen(enabled, onClick, 0).Content()
            }
        }
    }

    private val content: @Composable LazyItemScope.() -> Unit = { Content() }

    /** As a lazy item's content: Compose passes the item scope, the composer and the changed flags. */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        content.invokeAsItem(scope, composer, changed)
}
