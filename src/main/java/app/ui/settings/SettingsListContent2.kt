/*
 * Lays out the behaviour settings as a full-size lazy list, with default spacing around it and
 * medium gaps between items, filled by behaviourSettingsItems.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model2.AppSettings
import app.theme2.Spacing

@Composable
public fun SettingsListContent2(settings: AppSettings, viewModel: ParentSettingsViewModel, padding: PaddingValues) {
    // Rows are built lazily, so only the visible ones are composed.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding =
            PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        content = { behaviourSettingsItems(settings, viewModel) },
    )
}
