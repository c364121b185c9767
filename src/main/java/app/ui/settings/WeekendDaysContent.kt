/*
 * Shows the seven weekdays as multi-select chips, marks those in the settings' weekendDays and
 * passes each tap to the view model's toggleWeekendDay.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model2.AppSettings
import app.theme2.Spacing
import app.ui.compose.ChipGroups

@Composable
fun WeekendDaysContent(
    parentSettings: AppSettings,
    viewModel: ParentSettingsViewModel,
    locale: java.util.Locale
) {
    // The items run from Calendar.SUNDAY to Calendar.SATURDAY, which is 1 to 7. Each label comes
    // from a Calendar set to that day; in an English locale, day 2 gives "Mon". A null display
    // name becomes an empty label.
    ChipGroups.multiChipGroup(
        items = (java.util.Calendar.SUNDAY..java.util.Calendar.SATURDAY).toList(),
        selected = parentSettings.weekendDays,
        onToggle = { day -> viewModel.toggleWeekendDay(day) },
        label = { day ->
            java.util.Calendar.getInstance(locale)
                .apply { set(java.util.Calendar.DAY_OF_WEEK, day) }
                .getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SHORT, locale)
                .orEmpty()
        },
        modifier = Modifier.padding(Spacing.large),
    )
}
