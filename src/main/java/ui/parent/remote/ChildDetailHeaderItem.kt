/*
 * Renders, inside a lazy list item, one full-width metric tile for today's total screen time. It
 * reads uiState.value during composition, so the tile recomposes whenever that State changes.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reports.durationText
import app.ui.compose.MetricTile
import com.dramenia.hooshyarak.R

/**
 * Full-width tile with today's total screen time.
 */
class ChildDetailHeaderItem(private val uiState: State<ChildDetailUiState>) {

    /**
     * Declared as an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item's content.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // todayTotalMs is a millisecond count, turned into display text by durationText.
        MetricTile(
            label = stringResource(R.string.parent_today_time),
            value = uiState.value.todayTotalMs.durationText(),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
