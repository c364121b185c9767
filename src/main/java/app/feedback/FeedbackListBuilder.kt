/*
 * Turns an admin feedback state into lazy-list content and is invoked as a function on a
 * LazyListScope. Fixed filter items come first, then loading, count, error or empty items chosen
 * from the state, then one row per item keyed by id, then a load-more footer.
 */
package app.feedback

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/** Content of the admin feedback list: filters, loading/error/empty states, rows and a load-more footer. */
internal class FeedbackListBuilder(
    private val state: AdminFeedbackState,
    private val onSetStatus: (String?) -> Unit,
    private val onSetKind: (String?) -> Unit,
    private val onRetry: () -> Unit,
    private val onOpen: (String) -> Unit,
    private val onLoadMore: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item { TopBarActionContent() }
            item { FilterActionsRow(state, onSetStatus) }
            item { KindFilterHeader() }
            item { KindFilterRow(state, onSetKind) }
            // The spinner appears only before any items exist, so a reload keeps the current rows
            // visible.
            if (state.loading && state.items.isEmpty()) {
                item { LoadingTimerIndicatorContent() }
            }

            if (state.items.isNotEmpty()) {
                item { FeedbackCountHeader(state) }
            }

            val error = state.error
            if (error != null) {
                item {
                    ScreenItemContent(
                        message = error,
                        onRetry = onRetry
                    )
                }
            }

            // The empty placeholder shows only when nothing is loading and there is no error item.
            if (state.items.isEmpty() && !state.loading && error == null) {
                item { EmptyListItemContent() }
            }

            // Keying by id keeps row state attached as the list changes, so ids must be unique.
            items(
                items = state.items,
                key = { it.id },
                contentType = { "feedback_row" }
            ) { item ->
                FeedbackAdminRow(
                    item = item,
                    onOpen = { onOpen(item.id) }
                )
            }

            // For example, 20 loaded of 45 total shows the footer, while 45 of 45 hides it.
            if (state.items.size < state.total) {
                item {
                    AppsListItems(state, onLoadMore)
                }
            }
        }
    }


}
