package app.ui.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model2.AppLanguage
import app.model2.AppSettings
import app.theme2.Spacing
import app.ui.compose.ChipGroups
import app.ui.compose.SettingsComponents
import java.util.Locale

/**
 * The appearance screen's list: theme, language, calendar, the hour a day starts and the weekend
 * days, each under its header. [locale] names the weekdays; [context] is recreated when the
 * language changes.
 */
@Composable
fun AppearanceSettingsContent(settings: AppSettings, viewModel: ParentSettingsViewModel, context: Context, locale: Locale) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        item(content = SettingsComposables.appearanceTitleItem)
        item { SettingsItemContent(settings, viewModel, 0) }
        item(content = SettingsComposables.appearanceSectionItem)
        item {
            ChipGroups.singleChipGroup(
                AppLanguage.entries, settings.language, { viewModel.selectLanguage(it, context) },
                { Text(SettingsComposables.appearanceFontLabel(it)) },
            )
        }
        item(content = SettingsComposables.appearanceDirectionHeaderItem)
        item { SettingsItemContent(settings, viewModel, 1) }
        item(content = SettingsComposables.appearanceHourHeaderItem)
        item { SettingsItemContent(settings, viewModel, 2) }
        item(content = SettingsComposables.appearanceCalendarHeaderItem)
        item { SettingsComponents.settingsGroup { WeekendDaysContent(settings, viewModel, locale) } }
    }
}

/**
 * Stores the language where the app's start reads it (committed before the activity is recreated),
 * saves it in the settings, and recreates the hosting activity so that its context takes it.
 */
internal fun ParentSettingsViewModel.selectLanguage(choice: AppLanguage, context: Context) {
    localeManager.language = choice
    localeManager.prefs.edit().putString("selected_language", choice.name).commit()
    setLanguage(choice)
    var current: Context? = context
    while (current is ContextWrapper && current !is Activity) current = current.baseContext
    (current as? Activity)?.recreate()
}
