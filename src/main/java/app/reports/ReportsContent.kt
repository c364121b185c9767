package app.reports

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.R
import app.ui.compose.SettingsComponents
import java.time.Instant
import java.util.Locale

// The reports route's body inside the scaffold.
@Composable
fun ReportsContent(
    padding: PaddingValues,
    state: State<ReportsUiState>,
    locale: Locale,
    onNavigate: () -> Unit,
    viewModel: AppUsageViewModel,
) {
    remember(state, locale, onNavigate, viewModel) { ReportsScreenContent(state, locale, onNavigate, viewModel) }(padding)
}

/**
 * Summary tiles, daily totals, top apps, then the period's latest events with the export action
 * and the button that opens every event ([itemContent]).
 */
internal fun LazyListScope.reportItems(state: State<ReportsUiState>, locale: Locale, itemContent: () -> Unit) {
    item { reportSummaryRow(locale, state)(this) }
    item { SettingsComponents.settingsGroup(content = reportTotalsSection(state)) }
    item { SettingsComponents.settingsGroup(content = reportListSection(state)) }
    item {
        val context = LocalContext.current
        reportEventsHeader({ shareEvents(context, state.value.allRangeEvents) }, state)(this)
    }
    val events = state.value.events
    if (events.isEmpty()) item { titleLambda(this) } else eventItems(events, state)
    if (state.value.allRangeEvents.isNotEmpty()) item { reportExportButton(itemContent, state)(this) }
}

/** One line per event: time (ISO-8601, UTC), type, package, app label, details. */
internal fun eventsCsv(events: List<EventItem>): String = buildString {
    append("timestamp,type,package,app,details\n")
    for (e in events) {
        listOf(Instant.ofEpochMilli(e.timestamp).toString(), e.type.name, e.packageName, e.appLabel, e.details)
            .joinTo(this, ",") { field -> csvField(field.orEmpty()) }
        append('\n')
    }
}

private fun csvField(value: String): String =
    if (value.any { it == ',' || it == '"' || it == '\n' }) "\"" + value.replace("\"", "\"\"") + "\"" else value

/** Hands the period's events, as CSV text, to the app the user picks. */
internal fun shareEvents(context: Context, events: List<EventItem>) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/csv")
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.events_title))
        .putExtra(Intent.EXTRA_TEXT, eventsCsv(events))
    context.startActivity(
        Intent.createChooser(send, context.getString(R.string.export_events)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
