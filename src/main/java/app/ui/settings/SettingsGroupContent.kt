/*
 * Renders the per-app limit settings group: a master switch and, when it is on, a switch for a
 * default limit plus a stepper for its minutes. Shown values come only from the settings passed
 * in, and changes go back through the view model.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.model2.AppSettings
import app.ui.compose.SettingsComponents.settingsDivider as SettingsDivider
import app.ui.compose.DurationStepper as Stepper
import app.ui.compose.SettingsComponents.switchRow as SwitchRow
import app.theme2.Spacing

@Composable
public fun ColumnScope.SettingsGroupContent(settings: AppSettings, viewModel: ParentSettingsViewModel) {
    // The divider below the master switch appears only when more rows follow it.
    SwitchRow(
        stringResource(R.string.per_app_limits_master),
        settings.perAppLimitsEnabled,
        viewModel::setPerAppLimitsEnabled,
        subtitle = stringResource(R.string.per_app_limits_master_subtitle),
        showDivider = settings.perAppLimitsEnabled,
    )
    if (settings.perAppLimitsEnabled) {
        val defaultMinutes = settings.defaultPerAppLimitMinutes
        val hasDefault = defaultMinutes != null
        SwitchRow(
            stringResource(R.string.per_app_limits_default_toggle),
            hasDefault,
            ProfileLimitAction(viewModel, 0),
            subtitle = stringResource(R.string.per_app_limits_default_toggle_subtitle),
        )
        // Tests the local copy rather than hasDefault so Kotlin smart-casts it to Int for the
        // stepper.
        if (defaultMinutes != null) {
            SettingsDivider()
            // A step and minimum of 15 match the 15-minute floor that setDefaultPerAppLimit
            // applies to the stored value.
            Stepper(
                defaultMinutes,
                ProfileLimitAction(viewModel, 1),
                Modifier.padding(Spacing.large),
                step = 15,
                min = 15,
                items = listOf(30, 60, 90, 120),
            )
        }
    }
}
