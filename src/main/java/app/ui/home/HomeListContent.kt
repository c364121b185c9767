/*
 * Renders the home screen as a full-size LazyColumn that fills the padding it is handed. The class
 * is itself a composable function of PaddingValues. It holds the report state, the entry list, the
 * list state and four callbacks, and passes all of them to LazyColumnContent, which supplies the
 * list items. The incoming padding is widened by the default spacing on every side, and the items
 * are separated by the medium spacing.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import app.reports.ReportsUiState
import app.theme2.Spacing

internal class HomeListContent(
    private val uiState: State<ReportsUiState>,
    private val onSelect: () -> Unit,
    private val items: List<AppListEntry>,
    private val onEdit: () -> Unit,
    private val listState: State<LazyListState?>,
    private val onDelete: () -> Unit,
    private val onAdd: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        // The content lambda is rebuilt only when one of the seven constructor values changes by
        // equality. A recomposition caused only by new padding therefore reuses the same
        // LazyColumnContent, and the list does not get a fresh content block.
        val localContent =
            remember(
                uiState,
                onSelect,
                items,
                onEdit,
                listState,
                onDelete,
                onAdd,
            ) {
                LazyColumnContent(
                    onSelect = onSelect,
                    onEdit = onEdit,
                    onDelete = onDelete,
                    onAdd = onAdd,
                    uiState = uiState,
                    listState = listState,
                    items = items,
                )
            }
        // Start and end insets depend on layout direction, so in a right-to-left layout the start
        // inset is measured from the right. Each side then gains Spacing.defaultSpacing. For
        // example, a 24 dp top inset becomes 24 dp plus defaultSpacing.
        val layoutDirection = LocalLayoutDirection.current
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = contentPadding.calculateStartPadding(layoutDirection) + Spacing.defaultSpacing,
                top = contentPadding.calculateTopPadding() + Spacing.defaultSpacing,
                end = contentPadding.calculateEndPadding(layoutDirection) + Spacing.defaultSpacing,
                bottom = contentPadding.calculateBottomPadding() + Spacing.defaultSpacing,
            ),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            content = localContent,
        )
    }
}
