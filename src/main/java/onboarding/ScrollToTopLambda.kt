/*
 * Wraps a list state so that calling it jumps straight to the first item.
 */
package onboarding

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopLambda(private val listState: LazyListState) {
    suspend operator fun invoke() = listState.scrollToItem(0)
}
