/*
 * Provides lazy-list items that summarise app health and the number of events, plus a helper that
 * maps an event type to its display label. Health depends only on whether the item list is empty.
 * An empty list gives the healthy title, the healthy text and Success. Otherwise the risky title,
 * a description containing the count, and Warning are shown.
 */
package app.parent

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.AppFilterItem
import app.R
import app.ui.compose.BannerStatus
import app.ui.compose.StatusBanner
import app.ui.compose.currentLocale
import app.util.toPlaceholder

fun LazyListScope.SetupHealthStatusItem(items: List<AppFilterItem>) {
    item {
        // Each argument checks isEmpty on its own. For example, with 3 items the banner shows the
        // risky title, a description formatted with 3, and Warning.
        StatusBanner(
            title = if (items.isEmpty()) stringResource(R.string.health_status_healthy_title) else stringResource(
                R.string.health_status_risky_title
            ),
            description = if (items.isEmpty()) stringResource(R.string.health_status_healthy_desc) else stringResource(
                R.string.health_status_risky_desc,
                items.size
            ),
            status = if (items.isEmpty()) BannerStatus.Success else BannerStatus.Warning,
        )
    }
}

// Resolves the display label of an event type; unknown types fall back to the raw value
@Composable
fun eventTypeLabel(type: String?, typeLabels: List<Pair<String, String?>>): String =
    if (type != null) {
        // Uses the first pair whose key equals type. If that pair's label is null, or no pair
        // matches, the raw type is returned; for example, type "x" with ("x", null) returns "x".
        typeLabels.firstOrNull { entry ->
            entry.first == type
        }?.second ?: type
    } else {
        // A null type returns the localized unknown string instead of a lookup.
        stringResource(R.string.common_unknown)
    }

fun LazyListScope.EventsSummaryItem(events: List<*>) {
    item {
        // Only the size of the list is used, so List<*> accepts any event list. The count is
        // formatted for the current locale with toPlaceholder before it is inserted into the
        // string.
        Text(
            stringResource(
                R.string.events_summary,
                events.size.toPlaceholder(currentLocale())
            ), style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
