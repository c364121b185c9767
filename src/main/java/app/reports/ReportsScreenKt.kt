/*
 * Renders the reports screen and the row used for each logged event. ReportsScreen collects the
 * view model's UI state and shows a premium dialog while a locked range is flagged. On every
 * resume it asks the view model to refresh the active tab, then hands padding, state, locale and
 * callbacks to ReportsContent inside the scaffold. EventRow builds an icon, a tint, a title and a
 * subtitle for one event from the mapping helpers below, which turn enum values and reason codes
 * into string resources.
 */
@file:JvmName("ReportsScreenKt")

package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import ui.parent.billing.BreakMode
import ui.parent.billing.PremiumRequiredDialog
import app.R
import app.ui.compose.AppScaffold
import app.core.DateFormatter
import app.model2.CalendarType
import app.model2.EventType
import app.theme2.Spacing

// --- Event row ---

@Composable
fun EventRow(event: EventItem, calendarType: CalendarType) {
    // True only when the first configured locale's language is "fa"; it is passed to the timestamp
    // formatter below.
    val isFa = LocalContext.current.resources.configuration.locales[0].language == "fa"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The when has no else branch, so adding an EventType value stops compilation until it
        // gets an icon here. Some types share an icon, such as UNINSTALL_ATTEMPT and
        // PACKAGE_CHANGE.
        val icon = when (event.eventType) {
            EventType.DAILY_LIMIT_BLOCK  -> Icons.Filled.Block
            EventType.TIME_LIMIT_BLOCK   -> Icons.Filled.Timer
            EventType.TAMPER_DETECTED    -> Icons.Filled.Warning
            EventType.UNINSTALL_ATTEMPT  -> Icons.Filled.Settings
            EventType.PACKAGE_CHANGE     -> Icons.Filled.Settings
            EventType.LOCK_APPLIED       -> Icons.Filled.Info
            EventType.LOCK_REMOVED       -> Icons.Filled.Add
            EventType.ALLOWANCE_EARNED   -> Icons.Filled.Delete
            EventType.ALLOWANCE_PENALTY  -> Icons.Filled.Warning
            EventType.DEVICE_LOCKED      -> Icons.Filled.Info
            else                         -> Icons.Filled.Info
        }
        // The tint comes from eventColor, so events that share an icon can still differ by color.
        val iconTint = eventColor(event.eventType)
        // The icon has no content description because the title text beside it already names the
        // event type.
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = iconTint)
        Spacer(Modifier.width(Spacing.medium))
        // weight(1f) gives the text column all the width left after the fixed 20dp icon and the
        // spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null or blank app label falls back to the event label alone, so no dangling dash
            // separator is shown.
            val display = if (!event.appLabel.isNullOrBlank()) "${eventLabel(event.eventType)} — ${event.appLabel}" else eventLabel(event.eventType)
            Text(display, style = MaterialTheme.typography.bodySmall)
            // Blank details become null here, so they drop out of listOfNotNull below.
            val rawDetail = event.details?.takeIf { it.isNotBlank() }
            val detailDisplay = rawDetail?.let { detail -> eventDetailLabel(detail) }
            // With a detail of "BEDTIME" the subtitle is the formatted time, " · ", then the
            // bedtime reason label. With no detail it is the formatted time alone, with no
            // trailing separator.
            val sub = listOfNotNull(
                DateFormatter.formatTimestamp(event.timestamp, calendarType, isFa, 2),
                detailDisplay,
            ).joinToString(" · ")
            Text(
                sub,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Limit blocks get primary and tamper, uninstall and penalty events get error. The else branch
 * means a new EventType silently falls back to onSurfaceVariant. It is composable because it reads
 * MaterialTheme.
 */
@Composable
private fun eventColor(type: EventType): Color = when (type) {
    EventType.DAILY_LIMIT_BLOCK,
    EventType.TIME_LIMIT_BLOCK      -> MaterialTheme.colorScheme.primary
    EventType.TAMPER_DETECTED,
    EventType.UNINSTALL_ATTEMPT,
    EventType.ALLOWANCE_PENALTY     -> MaterialTheme.colorScheme.error
    else                            -> MaterialTheme.colorScheme.onSurfaceVariant
}

// Maps a block reason code to its label; unknown codes are shown as they are.
@Composable
private fun eventDetailLabel(detail: String): String = when (detail) {
    "BEDTIME"                -> stringResource(R.string.block_reason_bedtime)
    "BREAK"                  -> stringResource(R.string.block_reason_break)
    "DAILY_LIMIT_REACHED"    -> stringResource(R.string.block_reason_daily_limit)
    "TOTAL_LIMIT_REACHED"    -> stringResource(R.string.block_reason_total_limit)
    "OUTSIDE_WINDOW"         -> stringResource(R.string.block_reason_outside_window)
    "NOT_APPROVED"           -> stringResource(R.string.block_reason_not_approved)
    "LOCKED_BY_PARENT"       -> stringResource(R.string.device_locked_subtitle)
    else                     -> detail
}

// --- Screen ---
@Composable
fun ReportsScreen(
    onBack: (() -> Unit)?,
    onNavigate: () -> Unit,
    onUpgrade: () -> Unit,
    viewModel: AppUsageViewModel?,
) {
    // The nav host passes no view model (the route's own is taken) and no back action: it is a tab.
    val viewModel: AppUsageViewModel = viewModel ?: hiltViewModel()
    // collectAsState recomposes the screen on each new state. The State holder itself, not a
    // snapshot of its value, is passed to ReportsContent.
    val uiState = viewModel.uiStateHolder.collectAsState()
    // The first locale of the current configuration, passed unchanged to ReportsContent.
    val localeStr = LocalContext.current.resources.configuration.locales[0]
    val lifecycleOwner = LocalLifecycleOwner.current

    // Premium dialog for a locked report range
    if (uiState.value.lockedRange) {
        // The dialog is shown for as long as lockedRange stays true. Dismissing it calls
        // clearLockedRange on the view model.
        PremiumRequiredDialog(
            breakMode = BreakMode.LONG_REPORTS,
            onUpgrade = onUpgrade,
            onDismiss = viewModel::clearLockedRange,
        )
    }

    // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one.
    // onDispose removes the observer when the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME, including the first one and each return to this screen.
                // The view model decides whether anything is reloaded.
                viewModel.refreshActiveTabIfEmpty()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The scaffold owns the title bar and back action and supplies the padding that ReportsContent
    // must apply.
    AppScaffold(
        title = stringResource(R.string.reports_title),
        onBack = onBack,
        content = { padding -> ReportsContent(padding, uiState, localeStr, onNavigate, viewModel) },
    )
}

/**
 * Public, and used by EventRow for the title. The when is exhaustive with no else, so each new
 * EventType needs its own string here.
 */
@Composable
fun eventLabel(type: EventType): String = when (type) {
    EventType.DEVICE_LOCKED      -> stringResource(R.string.event_device_locked)
    EventType.ALLOWANCE_EARNED   -> stringResource(R.string.event_allowance_earned)
    EventType.ALLOWANCE_PENALTY  -> stringResource(R.string.event_allowance_penalty)
    EventType.TIME_LIMIT_BLOCK   -> stringResource(R.string.event_time_limit_block)
    EventType.DAILY_LIMIT_BLOCK  -> stringResource(R.string.event_daily_limit_block)
    EventType.TAMPER_DETECTED    -> stringResource(R.string.event_tamper_detected)
    EventType.UNINSTALL_ATTEMPT  -> stringResource(R.string.event_uninstall_attempt)
    EventType.PACKAGE_CHANGE     -> stringResource(R.string.event_package_change)
    EventType.LOCK_APPLIED       -> stringResource(R.string.event_lock_applied)
    EventType.LOCK_REMOVED       -> stringResource(R.string.event_lock_removed)
    else                         -> type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
}

// --- Report period labels ---
fun ReportPeriod.getStringResId(): Int = when (this) {
    // Returns a resource id rather than a string, so it can be called outside composition and
    // resolved by the caller.
    ReportPeriod.TODAY   -> R.string.reports_tab_daily
    ReportPeriod.WEEK    -> R.string.reports_tab_weekly
    ReportPeriod.MONTH   -> R.string.reports_tab_monthly
}
