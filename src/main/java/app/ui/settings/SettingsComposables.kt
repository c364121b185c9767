package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.R
import app.model2.AppearanceState
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
import app.ui.compose.BannerStatus
import app.ui.compose.LoadingState
import app.ui.compose.SettingsComponents
import app.ui.compose.StatusBanner

internal val appearanceThemeLabel: @Composable (Theme) -> String = { theme ->
    stringResource(when (theme) {
        Theme.SYSTEM_DEFAULT -> R.string.settings_appearance_theme_system_default
        Theme.LIGHT -> R.string.settings_appearance_theme_light
        Theme.DARK -> R.string.settings_appearance_theme_dark
    })
}

internal val appearanceFontLabel: @Composable (AppearanceState) -> String = { state ->
    stringResource(when (state) {
        AppearanceState.SYSTEM_DEFAULT -> R.string.settings_appearance_font_system_default
        AppearanceState.ISDOT -> R.string.settings_appearance_font_isdot
        AppearanceState.ISORG -> R.string.settings_appearance_font_isorg
    })
}

internal val appearanceDirectionLabel: @Composable (CalendarType) -> String = { calendar ->
    stringResource(when (calendar) {
        CalendarType.JALALI -> R.string.settings_appearance_direction_rtl
        CalendarType.GREGORIAN -> R.string.settings_appearance_direction_ltr
    })
}

// Formats an hour of the day as "HH:00" using the default locale.
internal val hourLabel: @Composable (Int) -> String = { hour ->
    String.format("%02d:00", hour)
}

internal val behaviourOptionLabel: @Composable (BehaviourOption) -> String = { option ->
    stringResource(when (option) {
        BehaviourOption.NO_ACTION -> R.string.settings_behaviour_no_action
        BehaviourOption.JUST_MARK_DONE -> R.string.settings_behaviour_just_mark_done
        BehaviourOption.ASK_ME -> R.string.settings_behaviour_ask_me
    })
}

/**
 * The LazyItemScope receiver lets these lambdas be passed directly as LazyColumn item content.
 */
internal val aboutHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_about))
}

internal val aboutVersionItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_about_version))
}

internal val aboutIconItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.settingsGroup {
        // vectorResource must run inside composition, so the icon is loaded within the group's
        // content.
        val iconVector = ImageVector.vectorResource(R.drawable.ic_launcher_foreground)
        SettingsComponents.settingsIconRow(
            icon = iconVector,
            label = stringResource(R.string.settings_about_app_icon),
            subtitle = stringResource(R.string.settings_about_app_icon),
            onClick = { }
        )
    }
}

internal val accountTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_account),
        subtitle = stringResource(R.string.settings_account_subtitle)
    )
}

internal val appearanceTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_appearance),
        subtitle = stringResource(R.string.settings_appearance_subtitle)
    )
}

internal val appearanceSectionItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_appearance_font))
}

internal val appearanceCalendarHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_appearance_calendar))
}

internal val appearanceHourHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_appearance_hour_title),
        subtitle = stringResource(R.string.settings_appearance_hour_hint)
    )
}

internal val appearanceDirectionHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_appearance_calendar_direction_title),
        subtitle = stringResource(R.string.settings_appearance_calendar_direction_hint)
    )
}

internal val backupTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_backup_title),
        subtitle = stringResource(R.string.settings_backup_subtitle)
    )
}

internal val backupSuccessItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        message = stringResource(R.string.settings_backup_success),
        status = BannerStatus.Success
    )
}

internal val backupSuccessNoteItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        message = stringResource(R.string.settings_backup_success_note),
        status = BannerStatus.Success
    )
}

internal val backupErrorItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        message = stringResource(R.string.settings_backup_error),
        status = BannerStatus.Error
    )
}

internal val backupSpacerItem: @Composable LazyItemScope.() -> Unit = {
    LoadingState(contentPadding = null)
}

/**
 * The RowScope receiver matches a Material button's content slot, so this can be passed as a
 * button's content.
 */
internal val backupButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_backup_button))
}

internal val backupOutlinedButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_backup_outlined_button))
}

internal val backupCaptionItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.settings_backup_subtitle),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

internal val behaviourTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_behaviour))
}

internal val behaviourSecondHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_behaviour_second_header))
}

internal val behaviourThirdHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_behaviour_third_header))
}

internal val behaviourCompletionHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_behaviour_completion_title),
        subtitle = stringResource(R.string.settings_behaviour_completion_hint)
    )
}

internal val dangerZoneItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        message = stringResource(R.string.settings_danger_zone),
        status = BannerStatus.Error,
        actionLabel = stringResource(R.string.settings_danger_zone_subtitle)
    )
}

internal val dangerZoneButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_danger_zone_delete_everything))
}

internal val dangerZoneWarningItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        message = stringResource(R.string.settings_danger_zone_warning),
        status = BannerStatus.Error,
        actionLabel = stringResource(R.string.settings_danger_zone_retry_sample_data)
    )
}

internal val dangerZoneNeutralItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        message = stringResource(R.string.settings_danger_zone_neutral),
        status = BannerStatus.Neutral,
        actionLabel = stringResource(R.string.settings_danger_zone_neutral_action)
    )
}
