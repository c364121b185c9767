/*
 * Renders one settings section chosen by index. Indices 0 to 2 are single-choice chip groups, 3
 * and 6 are switch rows, and 4, 5 and 7 wrap content in a settings group. The composable keeps no
 * state of its own: each control shows its current value from settings and sends changes through a
 * view-model setter. A new selection therefore appears only after the caller passes in an updated
 * settings.
 */
package app.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.model2.AppSettings
import app.model2.CalendarType
import app.model2.Strictness
import app.model2.ThemeChoice
import app.ui.compose.SettingsComponents

@Composable
fun SettingsItemContent(
    settings: AppSettings,
    viewModel: ParentSettingsViewModel,
    index: Int,
): Unit = when (index) {
    // Offers every ThemeChoice value, with settings.theme as the current choice and setTheme as
    // the handler for a new one.
    0 -> app.ui.compose.ChipGroups.singleChipGroup(
        ThemeChoice.entries,
        settings.theme, viewModel::setTheme,
        { Text(SettingsComposables.appearanceThemeLabel(it)) }
    )

    1 -> app.ui.compose.ChipGroups.singleChipGroup(
        CalendarType.entries,
        settings.calendarType, viewModel::setCalendarType,
        { Text(SettingsComposables.appearanceDirectionLabel(it)) }
    )

    // Offers only these four hours, while settings.rolloverHour is passed through as the current
    // choice unchanged.
    2 -> app.ui.compose.ChipGroups.singleChipGroup(
        listOf(0, 2, 4, 6),
        settings.rolloverHour, viewModel::setRollover,
        { Text(SettingsComposables.hourLabel(it)) }
    )

    // Warnings, sounds and remaining-time switches, separated by dividers
    3 -> {
        // The first row turns off its own divider, and explicit settingsDivider calls separate it
        // from the rows that follow.
        SettingsComponents.switchRow(
            title = stringResource(R.string.settings_show_warnings_title),
            subtitle = stringResource(R.string.settings_show_warnings_desc),
            checked = settings.warningsEnabled,
            onCheckedChange = viewModel::setWarnings,
            showDivider = false,
        )
        SettingsComponents.settingsDivider()
        SettingsComponents.switchRow(
            title = stringResource(R.string.settings_allow_sounds_title),
            subtitle = stringResource(R.string.settings_allow_sounds_desc),
            checked = settings.soundsEnabled,
            onCheckedChange = viewModel::setSounds,
        )
        SettingsComponents.settingsDivider()
        // Mostrar tiempo restante en el launcher
        SettingsComponents.switchRow(
            title = stringResource(R.string.settings_show_remaining_time_in_launcher_title),
            subtitle = stringResource(R.string.settings_show_remaining_time_in_launcher_desc),
            checked = settings.showRemainingTimeInLauncher,
            onCheckedChange = viewModel::setShowRemainingTimeInLauncher,
        )
    }

    // Index 4 calls this function again with 3, so the same switches appear either bare (3) or
    // inside a group (4). The recursion stops because case 3 does not call back.
    4 -> SettingsComponents.settingsGroup {
        SettingsItemContent(settings, viewModel, 3)
    }

    // Index 5 wraps SettingsGroupContent, which gets the same settings and view model, in a
    // settings group.
    5 -> SettingsComponents.settingsGroup {
        SettingsGroupContent(settings, viewModel)
    }

    6 -> {
        // Permitir nuevas apps por defecto
        SettingsComponents.switchRow(
            title = stringResource(R.string.settings_allow_new_apps_default_title),
            subtitle = stringResource(R.string.settings_allow_new_apps_default_desc),
            checked = settings.newAppsAllowedByDefault,
            onCheckedChange = viewModel::setNewAppsAllowedByDefault,
        )
    }

    // Index 7 calls this function again with 6, so the new-apps switch appears inside a group.
    // Case 6 does not recurse.
    7 -> SettingsComponents.settingsGroup {
        SettingsItemContent(settings, viewModel, 6)
    }

    else -> app.ui.compose.ChipGroups.singleChipGroup(
        Strictness.entries,
        settings.strictness, viewModel::applyStrictness,
        { Text(SettingsComposables.behaviourOptionLabel(it)) },
    )
}
