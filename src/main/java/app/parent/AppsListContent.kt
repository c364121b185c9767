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
import app.theme2.ComposeSwitchLambda
import app.theme2.Spacing
import app.ui.compose.EmptyState
import app.ui.compose.LoadingState
import app.ui.compose.MetaText

class AppsListContent(
    private val viewModel: AppListViewModel,
    private val appCount: Int,
    private val uiState: State<AppsListUiState>,
    private val onSelect: (AppEntry) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<AppEntry?>,
) {
    @Composable
    fun Content(padding: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OutlinedTextField(
                value = uiState.value.query,
                onValueChange = viewModel::onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.defaultSpacing, vertical = Spacing.small),
                label = AppsListComposables.searchLabel,
                leadingIcon = AppsListComposables.searchIcon,
                trailingIcon = ComposeSwitchLambda(4, viewModel, uiState),
                singleLine = true,
            )
            // The count comes from the constructor rather than uiState, so it stays fixed until a
            // new instance is built.
            val totalCount = appCount
            // The count row and its action button show only when the count is positive. With zero
            // or a negative count, the search field sits directly above the list.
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
                        onClick = AppsListAction(viewModel, 0),
                        content = AppsListComposables.actionButtonContent,
                    )
                }
            }
            // Loading is checked first, so the entries are not drawn while a load is in progress.
            if (uiState.value.loading) {
                LoadingState()
            } else if (uiState.value.entries.isEmpty()) {
                // A blank query with no apps counted means there are none to show. A query or a
                // positive count means entries were filtered out, so that case gets the state with
                // an action.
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
                        onAction = AppsListAction(viewModel, 1),
                    )
                }
            } else {
                // The bottom padding is larger than the side padding, so the last item has extra
                // room below it when scrolled to the end.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = Spacing.defaultSpacing,
                        end = Spacing.defaultSpacing,
                        bottom = Spacing.extraLarge
                    ),
                    content = AppsListItems(
                        uiState,
                        viewModel,
                        onSelect,
                        expandedState,
                        selectedState
                    )
                )
            }
        }
    }
}
