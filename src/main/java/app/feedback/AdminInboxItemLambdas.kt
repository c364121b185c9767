/*
 * Supplies one lazy-list item body that draws a single-choice chip row from the admin inbox state.
 * The id picks which option list and current selection feed singleChipGroup. A tapped chip's value
 * goes straight to onItemClick.
 */
package app.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose.singleChipGroup

/** Filter chip rows of the admin inbox: `id` 0 filters by status, any other value by type. */
class AdminInboxItemLambdas(
    private val inbox: app.feedback.AdminFeedbackUiState,
    private val onItemClick: (String?) -> Unit,
    private val id: Int,
) {

    val content: @Composable LazyItemScope.() -> Unit = {
        when (id) {
            // Both branches label chips with feedbackFilterText, so only the option list and the
            // selected value differ between them.
            0 -> singleChipGroup(
                options = statusFilters,
                selected = inbox.statusFilter,
                onSelected = onItemClick,
                label = { feedbackFilterText(it) },
            )
            else -> singleChipGroup(
                options = categoryFilters,
                selected = inbox.typeFilter,
                onSelected = onItemClick,
                label = { feedbackFilterText(it) },
            )
        }
    }
}
