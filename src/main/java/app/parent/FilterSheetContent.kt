/*
 * Lays out the filter bottom sheet for the app list: a title, three single-choice chip groups and
 * a button that clears the filters. Each group lists every entry of one filter enum, marks the
 * value held in the matching field of filterState and sends a tap to its own view model setter.
 * Clearing goes to clearFilters. The sheet only reads state, so the chips change once the view
 * model's state changes.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import app.ui.compose.ChipGroups
import app.ui.compose.SettingsComponents

/**
 * Zawartość dolnego arkusza z filtrami listy aplikacji.
 */
@Composable
internal fun ColumnScope.FilterSheetContent(
    viewModel: AppListViewModel,
    filterState: State<app.parent.AppsListState>
) {
    // Horizontal and bottom padding are added at the sheet's edges, and spacedBy puts a small gap
    // between every child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.defaultSpacing)
            .padding(bottom = Spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(UiText.AppsList.ScopeFilters),
            style = MaterialTheme.typography.titleLarge,
        )
        SettingsComponents.sectionHeader(stringResource(UiText.AppsList.SectionAudience))
        // Each group pairs one state field with one setter: here filter with setScopeFilter, next
        // typeFilter with setAccessFilter, then categoryFilter with setStatusFilter.
        ChipGroups.singleChipGroup(
            items = AppFilter.entries,
            selected = filterState.value.filter,
            onSelect = { viewModel.setScopeFilter(it) },
            label = { Text(appsSortLabelResolver(it)) },
        )
        SettingsComponents.sectionHeader(stringResource(UiText.Global.Working))
        ChipGroups.singleChipGroup(
            items = AppTypeFilter.entries,
            selected = filterState.value.typeFilter,
            onSelect = { viewModel.setAccessFilter(it) },
            label = { Text(appsFilterLabelResolver(it)) },
        )
        SettingsComponents.sectionHeader(stringResource(UiText.AppsList.FilterGroupsTitle))
        ChipGroups.singleChipGroup(
            items = AppCategoryFilter.entries,
            selected = filterState.value.categoryFilter,
            onSelect = { viewModel.setStatusFilter(it) },
            label = { Text(appsGroupLabelResolver(it)) },
        )
        Spacer(Modifier.size(Spacing.small))
        // The button content comes from the shared clearFiltersButtonContent lambda rather than
        // being built here.
        OutlinedButton(
            onClick = { viewModel.clearFilters() },
            modifier = Modifier.fillMaxWidth(),
            content = clearFiltersButtonContent,
        )
    }
}
