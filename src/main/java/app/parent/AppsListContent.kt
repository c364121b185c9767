/*
 * Shows the parent's app list screen: a search field bound to the view model's query, and a count
 * row with a clear-filters button. Below them it shows a loading indicator, one of two empty
 * states, or a lazy list of app rows followed by the bulk allow/block buttons. The view model
 * handles row toggles, query edits and filter clearing. The caller's callbacks receive row taps,
 * icon taps and the confirmed bulk choice.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme2.Spacing
import app.ui.compose.EmptyState
import app.ui.compose.LoadingState
import app.ui.compose.MetaText

@Composable
fun AppsListContent(
    paddingValues: PaddingValues,
    state: State<AppsListUiState>,
    viewModel: AppListViewModel,
    onOpenRulesEditor: (AppListEntry) -> Unit,
    onRequestCategoryConfirm: (AppListEntry) -> Unit,
    onRequestWeeklyConfirm: (AccessDecision) -> Unit,
) {
        // Reading uiState.value inside this composable subscribes it, so each new AppsListUiState
        // redraws the field, the count row and the list.
        val uiState = state
        // Every app of the catalog, before any filter.
        val appCount = viewModel.allApps.count()
        // The bulk buttons set true (allow) or false (block); the choice is confirmed first.
        val bulkAction = remember { mutableStateOf<Boolean?>(null) }
        // The effect is keyed on the pending choice, so it runs each time that choice changes, and
        // a null value returns early. It resets the choice to null after forwarding, so picking
        // Block twice in a row re-keys the effect and asks again, which a value left at false
        // would not do.
        LaunchedEffect(bulkAction.value) {
            val allow = bulkAction.value ?: return@LaunchedEffect
            onRequestWeeklyConfirm(if (allow) AccessDecision.Allow else AccessDecision.Block)
            bulkAction.value = null
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The field shows the state's query and sends every edit to onQueryChange. The clear
            // icon appears only while the query is non-empty, and it sets the query to an empty
            // string.
            OutlinedTextField(
                value = uiState.value.query,
                onValueChange = viewModel::onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.defaultSpacing, vertical = Spacing.small),
                label = { Text(stringResource(R.string.search_and_filter)) },
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                trailingIcon = { if (uiState.value.query.isNotEmpty()) IconButton(onClick = { viewModel.setSearchQuery("") }) { Icon(Icons.Filled.Clear, contentDescription = null) } },
                singleLine = true,
            )
            val totalCount = appCount
            // The count covers the whole catalog, not the filtered entries: with 40 apps and a
            // query that matches 3, the row still reads 40. The row is hidden when the catalog is
            // empty.
            if (totalCount > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.defaultSpacing),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    MetaText(text = stringResource(R.string.top_apps_count, totalCount))
                    TextButton(
                        onClick = viewModel::clearFilters,
                        content = clearFiltersButtonContent,
                    )
                }
            }
            // Loading takes precedence, so an empty entry list during loading shows the loading
            // indicator, not an empty state.
            if (uiState.value.loading) {
                LoadingState()
            } else if (uiState.value.entries.isEmpty()) {
                // The no-apps message shows only when the query is blank and the catalog is empty.
                // With 12 catalog apps and filters hiding them all, or with any non-blank query,
                // the second state offers to clear the filters instead.
                if (uiState.value.query.isBlank() && totalCount <= 0) {
                    EmptyState(
                        title = stringResource(R.string.no_apps_found_title),
                        subtitle = stringResource(R.string.no_apps_found_sub),
                    )
                } else {
                    EmptyState(
                        title = stringResource(R.string.empty_apps_title),
                        subtitle = stringResource(R.string.empty_apps_subtitle),
                        actionLabel = stringResource(R.string.empty_apps_cta),
                        onAction = viewModel::clearFilters,
                    )
                }
            } else {
                // Rows are keyed by package name, so each entry needs a distinct packageName,
                // because a duplicate key makes LazyColumn throw. The bulk buttons item comes
                // after the last row and gets bulkAction, which it writes for the effect above to
                // confirm.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = Spacing.defaultSpacing,
                        end = Spacing.defaultSpacing,
                        bottom = Spacing.extraLarge
                    ),
                    content = {
                        items(uiState.value.entries, key = { it.packageName }) { entry ->
                            AppListRow(
                                entry = entry,
                                onToggle = { viewModel.toggle(entry) },
                                onClick = { onOpenRulesEditor(entry) },
                                onIconClick = { onRequestCategoryConfirm(entry) },
                            )
                        }
                        AppsListButtonsItem(bulkAction)
                    }
                )
            }
        }
    }
