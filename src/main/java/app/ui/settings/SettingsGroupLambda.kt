package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.SettingsComponents

/**
 * A grouped section of three settings hub rows, as a lazy item's content. Kind 3 is profiles,
 * family and security; any other kind is plans, server and feedback.
 */
class SettingsGroupLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val third: () -> Unit,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    private val content: @Composable LazyItemScope.() -> Unit = {
        SettingsComponents.settingsGroup {
            if (kind == 3) {
                SettingsComponents.navigationRow(stringResource(R.string.profiles_title), first, icon = erasedCast(BackupScreenSingletons.lambda5), hasDivider = true)
                SettingsComponents.navigationRow(stringResource(R.string.parent_family_title), second, subtitle = stringResource(R.string.parent_family_subtitle), icon = erasedCast(BackupScreenSingletons.lambda6), hasDivider = true)
                SettingsComponents.navigationRow(stringResource(R.string.settings_security_title), third, icon = erasedCast(BackupScreenSingletons.lambda7))
            } else {
                SettingsComponents.navigationRow(stringResource(R.string.billing_screen_title), first, subtitle = stringResource(R.string.billing_screen_subtitle), icon = erasedCast(BackupScreenSingletons.lambda12), hasDivider = true)
                SettingsComponents.navigationRow(stringResource(R.string.settings_hub_server_title), second, subtitle = stringResource(R.string.settings_hub_server_subtitle), icon = erasedCast(BackupScreenSingletons.lambda14), hasDivider = true)
                SettingsComponents.navigationRow(stringResource(R.string.feedback_title), third, icon = erasedCast(BackupScreenSingletons.lambda18))
            }
        }
    }

    /** Compose calls a lazy item's content with its scope, the composer and the changed flags. */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        content.invokeAsItem(scope, composer, changed)
}
