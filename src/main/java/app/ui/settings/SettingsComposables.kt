/*
 * Supplies the settings screen with reusable composable pieces, all held as fields of a single
 * object. Label functions turn Theme, AppearanceState, CalendarType, BehaviourOption and hour
 * values into display text. Item lambdas take a LazyItemScope receiver and render entries of a
 * lazy list, and RowScope lambdas render button text. Most pieces read string resources through
 * stringResource, so callers must invoke them inside a composition. The item lambdas hand layout
 * to SettingsComponents, StatusBanner and LoadingState and keep no state of their own; the about
 * icon entry goes through the file-private settingsIconRow extension, which wraps navigationRow
 * with a leading icon.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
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

/**
 * Because each property is a val of an object, its lambda is created once when the object is
 * initialized, and every read returns that same instance.
 */
internal object SettingsComposables {
@JvmField
internal val appearanceThemeLabel: @Composable (Theme) -> String = { theme ->
    stringResource(when (theme) {
        // The when is used as an expression and has no else branch, so it must name every Theme
        // constant; adding a constant to Theme stops this file compiling until a string is mapped
        // here. The other enum label lambdas follow the same rule.
        Theme.SYSTEM -> R.string.settings_appearance_theme_system_default
        Theme.LIGHT -> R.string.settings_appearance_theme_light
        Theme.DARK -> R.string.settings_appearance_theme_dark
    })
}

@JvmField
internal val appearanceFontLabel: @Composable (AppearanceState) -> String = { state ->
    stringResource(when (state) {
        AppearanceState.SYSTEM -> R.string.settings_appearance_font_system_default
        AppearanceState.PERSIAN -> R.string.settings_appearance_font_isdot
        AppearanceState.ENGLISH -> R.string.settings_appearance_font_isorg
    })
}

@JvmField
internal val appearanceDirectionLabel: @Composable (CalendarType) -> String = { calendar ->
    stringResource(when (calendar) {
        // The direction string is chosen from the calendar type: JALALI gives the right-to-left
        // label and GREGORIAN the left-to-right one.
        CalendarType.JALALI -> R.string.settings_appearance_direction_rtl
        CalendarType.GREGORIAN -> R.string.settings_appearance_direction_ltr
    })
}

// Formats an hour of the day as "HH:00" using the default locale.
@JvmField
internal val hourLabel: @Composable (Int) -> String = { hour ->
    String.format("%02d:00", hour)
}

@JvmField
internal val behaviourOptionLabel: @Composable (BehaviourOption) -> String = { option ->
    stringResource(when (option) {
        // RELAX maps to the no-action text, EVERYDAY to the just-mark-done text and STRICT_FASTING
        // to the ask-me text.
        BehaviourOption.RELAX -> R.string.settings_behaviour_no_action
        BehaviourOption.EVERYDAY -> R.string.settings_behaviour_just_mark_done
        BehaviourOption.STRICT_FASTING -> R.string.settings_behaviour_ask_me
    })
}

/**
 * The LazyItemScope receiver lets these lambdas serve as content for a lazy list item, though none
 * of them uses the receiver's members.
 */
@JvmField
internal val aboutHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_about))
}

@JvmField
internal val aboutVersionItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_about_version))
}

/**
 * Wraps a single icon row inside a settings group.
 */
@JvmField
internal val aboutIconItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.settingsGroup {
        // vectorResource loads the launcher foreground drawable as an ImageVector, so it must run
        // in composition, as it does here inside the group content.
        val iconVector = ImageVector.vectorResource(R.drawable.ic_launcher_foreground)
        // settingsIconRow forwards to navigationRow and draws the vector with Icon, using a null
        // content description.
        SettingsComponents.settingsIconRow(
            icon = iconVector,
            label = stringResource(R.string.settings_about_app_icon),
            subtitle = stringResource(R.string.settings_about_app_icon),
            onClick = { }
        )
    }
}

/**
 * Section headers come in two forms: a single title, as in aboutHeaderItem, and the title plus
 * subtitle form used here.
 */
@JvmField
internal val accountTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_account),
        subtitle = stringResource(R.string.settings_account_subtitle)
    )
}

@JvmField
internal val appearanceTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_appearance),
        subtitle = stringResource(R.string.settings_appearance_subtitle)
    )
}

@JvmField
internal val appearanceSectionItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_appearance_font))
}

@JvmField
internal val appearanceCalendarHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_appearance_calendar))
}

/**
 * hourLabel pads the hour with %02d and appends a fixed ":00", so 7 gives "07:00" and 13 gives
 * "13:00". It does not check the range, so 123 gives "123:00".
 */
@JvmField
internal val appearanceHourHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_appearance_hour_title),
        subtitle = stringResource(R.string.settings_appearance_hour_hint)
    )
}

@JvmField
internal val appearanceDirectionHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_appearance_calendar_direction_title),
        subtitle = stringResource(R.string.settings_appearance_calendar_direction_hint)
    )
}

@JvmField
internal val backupTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_backup_title),
        subtitle = stringResource(R.string.settings_backup_subtitle)
    )
}

/**
 * The backup banners differ only in text and status: both success items use BannerStatus.Success,
 * and backupErrorItem uses BannerStatus.Error.
 */
@JvmField
internal val backupSuccessItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        title = stringResource(R.string.settings_backup_success),
        status = BannerStatus.Success
    )
}

@JvmField
internal val backupSuccessNoteItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        title = stringResource(R.string.settings_backup_success_note),
        status = BannerStatus.Success
    )
}

@JvmField
internal val backupErrorItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        title = stringResource(R.string.settings_backup_error),
        status = BannerStatus.Error
    )
}

/**
 * Calls LoadingState with no arguments, so every parameter takes its default.
 */
@JvmField
internal val backupSpacerItem: @Composable LazyItemScope.() -> Unit = {
    LoadingState()
}

/**
 * The RowScope receiver matches a row-shaped content slot, such as a Material button's content
 * parameter. These lambdas render only the label text.
 */
@JvmField
internal val backupButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_backup_button))
}

@JvmField
internal val backupOutlinedButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_backup_outlined_button))
}

/**
 * Draws plain caption text in the bodySmall style and the onSurfaceVariant color, both read from
 * the current MaterialTheme. It reuses the backup subtitle string that also appears in
 * backupTitleItem.
 */
@JvmField
internal val backupCaptionItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.settings_backup_subtitle),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@JvmField
internal val behaviourTitleItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_behaviour))
}

@JvmField
internal val behaviourSecondHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_behaviour_second_header))
}

@JvmField
internal val behaviourThirdHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(stringResource(R.string.settings_behaviour_third_header))
}

/**
 * Another title-and-hint header, built the same way as the account and appearance headers.
 */
@JvmField
internal val behaviourCompletionHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsComponents.sectionHeader(
        title = stringResource(R.string.settings_behaviour_completion_title),
        subtitle = stringResource(R.string.settings_behaviour_completion_hint)
    )
}

/**
 * The three danger-zone banners are the only items here that pass actionLabel to StatusBanner.
 */
@JvmField
internal val dangerZoneItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        title = stringResource(R.string.settings_danger_zone),
        status = BannerStatus.Error,
        actionLabel = stringResource(R.string.settings_danger_zone_subtitle)
    )
}

@JvmField
internal val dangerZoneButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_danger_zone_delete_everything))
}

@JvmField
internal val dangerZoneWarningItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        title = stringResource(R.string.settings_danger_zone_warning),
        status = BannerStatus.Error,
        actionLabel = stringResource(R.string.settings_danger_zone_retry_sample_data)
    )
}

/**
 * Has the same shape as the other danger-zone banners but uses BannerStatus.Neutral. It is the
 * only banner in this object whose status is neither Success nor Error.
 */
@JvmField
internal val dangerZoneNeutralItem: @Composable LazyItemScope.() -> Unit = {
    StatusBanner(
        title = stringResource(R.string.settings_danger_zone_neutral),
        status = BannerStatus.Neutral,
        actionLabel = stringResource(R.string.settings_danger_zone_neutral_action)
    )
}
}

/** An icon row of the about list: a navigation row led by [icon]. */
@Composable
private fun SettingsComponents.settingsIconRow(icon: ImageVector, label: String, subtitle: String?, onClick: () -> Unit) =
    navigationRow(title = label, onClick = onClick, subtitle = subtitle, icon = { Icon(icon, contentDescription = null) })
