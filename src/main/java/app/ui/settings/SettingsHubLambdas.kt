package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.future.FutureSupport
import app.ui.compose.SettingsComponents

/** The settings hub's section headers and row icons, each made once. */
object SettingsHubLambdas {
    @JvmField
    val backupHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.settings_section_account)) }

    @JvmField
    val profileBackupHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.settings_section_profile_backup)) }

    @JvmField
    val preferencesHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.settings_section_preferences)) }

    @JvmField
    val securityHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.settings_section_security)) }

    @JvmField
    val supportHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.settings_section_support)) }

    @JvmField
    val dangerZoneHeader: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.settings_section_danger_zone)) }

    @JvmField val lambda20 = backupHeader
    @JvmField val lambda21 = preferencesHeader
    @JvmField val lambda22 = securityHeader
    @JvmField val lambda23 = supportHeader
    @JvmField val lambda24 = profileBackupHeader
    @JvmField val lambda25 = dangerZoneHeader

    @JvmField val backupIcon: @Composable () -> Unit = { FutureSupport.HubIcon(Icons.Filled.AccountCircle) }

    @JvmField val restoreIcon: @Composable () -> Unit = { FutureSupport.HubIcon(Icons.Filled.AdminPanelSettings) }

    @JvmField val languageIcon: @Composable () -> Unit = { FutureSupport.HubIcon(Icons.Filled.Language) }

    @JvmField val themeIcon: @Composable () -> Unit = { FutureSupport.HubIcon(Icons.Filled.Tune) }

    @JvmField val deleteIcon: @Composable () -> Unit = { FutureSupport.HubIcon(Icons.Filled.DeleteForever) }

    @JvmField val logoutIcon: @Composable () -> Unit = { FutureSupport.HubIcon(Icons.Filled.Info) }

}

/** The backup entry's own icon. */
internal object SettingsHubScreenLambdas {
    val backupIcon: @Composable () -> Unit = { FutureSupport.HubIcon(Icons.Filled.Backup) }
}
