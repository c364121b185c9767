/*
 * Draws the report charts in Compose. Per-app horizontal bars are scaled to the largest row, and
 * daily vertical bars are scaled to a 120 dp ceiling. A duration formatter turns milliseconds into
 * hour-and-minute text through string resources. Small wrappers accept a nullable modifier and
 * pass the empty Modifier in its place.
 */
package app.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R

@Composable
private fun AppUsageBars(rows: List<AppUsageRow>, modifier: Modifier = Modifier) {
    // The largest total, kept at 1 or more, so that an empty list or all-zero rows never divide by
    // zero.
    val maxMs = (rows.maxOfOrNull { it.totalMs } ?: 1L).coerceAtLeast(1L)
    Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        rows.forEach { row ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = row.label,
                    modifier = Modifier.width(104.dp),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.width(8.dp))
                // The track has weight 1, so it fills the width left after the fixed 104 + 8 + 8 +
                // 72 dp of labels and gaps.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(14.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth((row.totalMs.toFloat() / maxMs.toFloat()).coerceIn(0.02f, 1f))
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(7.dp))
                            .background(MaterialTheme.colorScheme.primary),
                    )
                }
                Spacer(Modifier.width(8.dp))
                Text(
                    text = row.totalMs.durationText(),
                    modifier = Modifier.width(72.dp),
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

@Composable
fun DailyBarChart(data: List<DayBar>, modifier: Modifier = Modifier) {
    val maxMs = (data.maxOfOrNull { it.totalMs } ?: 1L).coerceAtLeast(1L)
    val maxBarDp = 120
    // The row is 150 dp tall, so about 30 dp is left over the 120 dp bar for the spacer and the
    // label. Bottom alignment makes the bars grow upward.
    Row(modifier.fillMaxWidth().height(150.dp), horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.Bottom) {
        data.forEach { bar ->
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                // Height is totalMs × 120 / maxMs dp. For 1 minute against a maximum of 120
                // minutes that gives 1 dp, which is raised to 4 so it stays visible; a zero day
                // stays at 0 dp.
                val barHeightF = (bar.totalMs.toFloat() * maxBarDp.toFloat() / maxMs.toFloat()).coerceAtLeast(if (bar.totalMs > 0L) 4f else 0f)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(barHeightF.dp)
                        .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                        .background(if (bar.totalMs > 0L) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant),
                )
                Spacer(Modifier.height(4.dp))
                Text(bar.label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline, maxLines = 1)
            }
        }
    }
}

@Composable
fun Long.durationText(): String {
    // Integer division rounds down: 125,999 ms gives 2 minutes, and anything under 60,000 ms gives
    // 0.
    val totalMinutes = this / 60_000L
    val hours = (totalMinutes / 60L).toInt()
    val minutes = (totalMinutes % 60L).toInt()
    // 3,723,000 ms is 62 minutes, which gives 1 hour and 2 minutes through the hours string. With
    // zero hours only the minutes string is used.
    return if (hours > 0) stringResource(R.string.duration_hours_minutes, hours, minutes) else stringResource(R.string.duration_minutes, minutes)
}

// The report sections call the charts by these names, with null for state at every call.
@Composable
internal fun appUsageBars(data: List<AppUsageRow>, state: Modifier?) = AppUsageBars(data, state ?: Modifier)

/**
 * A null modifier falls back to the empty Modifier, as the wrapper above does.
 */
@Composable
internal fun dailyBarChart(data: List<DayBar>, state: Modifier?) = DailyBarChart(data, state ?: Modifier)
