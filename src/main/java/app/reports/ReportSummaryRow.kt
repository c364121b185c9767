/*
 * Lays out a summary row of two metric tiles that read total time and the blocked-attempt count
 * from the reports state. The duration is formatted through durationText and the count through
 * NumberFormatter.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.MetricTile
import app.util.NumberFormatter
import java.util.Locale

// Two equally weighted tiles: total screen time and blocked attempts.
internal fun reportSummaryRow(
    locale: Locale,
    state: State<ReportsUiState>,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.Top
    ) {
        // Screen time comes from totalMs via durationText; hint is null here, as in the tile
        // beside it.
        MetricTile(
            stringResource(
                R.string.label_screen_time
            ),
            modifier = Modifier.weight(1f),
            value = state.value.totalMs.durationText(),
            hint = null
        )
        // The raw blockedAttempts value is formatted with the locale given to this builder, so the
        // caller decides how it is presented.
        MetricTile(
            stringResource(
                R.string.label_blocked_attempts
            ),
            modifier = Modifier.weight(1f),
            value = NumberFormatter.formatNumber(
                state.value.blockedAttempts,
                locale
            ),
            hint = null
        )
    }
}
