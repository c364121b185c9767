/*
 * Renders one active override as a row with a kind icon, a summary line, an expiry line and a
 * remove button. The summary text is picked from the override kind and whether it targets one app.
 * The expiry is shown as a time alone when it falls on the same local day as nowMillis in the
 * given zone, and with a weekday otherwise. Only onRemove reports back to the caller.
 */
package ui.parent.overrides

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlarm
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R as Res
import app.model2.OverrideKind
import app.theme2.Spacing
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

@Composable
internal fun ActiveOverrideRowContent(
    override: OverrideUi,
    nowMillis: Long,
    zone: ZoneId,
    locale: Locale,
    onRemove: () -> Unit,
) {
    Row(modifier = Modifier.padding(Spacing.large), verticalAlignment = Alignment.CenterVertically) {
        // This when has no else branch and is used as an expression, so a new OverrideKind value
        // will not compile until it gets a branch here and in the summary below.
        Icon(
            imageVector = when (override.type) {
                OverrideKind.EXTRA_MINUTES -> Icons.Filled.AddAlarm
                OverrideKind.PAUSE_LIMITS -> Icons.Filled.PauseCircle
                OverrideKind.LOCK_NOW -> Icons.Filled.Lock
                OverrideKind.BEDTIME_DELAY -> Icons.Filled.Bedtime
            },
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(Spacing.medium))
        // The weight gives this column all width left over by the icon and spacer, which keeps the
        // remove button at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // A null packageName selects the global text; otherwise the app label is shown,
            // falling back to the package name when appLabel is null.
            val targetLabel = override.packageName
            val summary = when (override.type) {
                OverrideKind.EXTRA_MINUTES -> if (targetLabel == null)
                    stringResource(Res.string.child_overrides_bonus_global, override.value)
                else
                    stringResource(Res.string.child_overrides_bonus_for, override.value, override.appLabel ?: targetLabel)
                OverrideKind.PAUSE_LIMITS -> if (targetLabel == null)
                    stringResource(Res.string.child_overrides_pause_global)
                else
                    stringResource(Res.string.child_overrides_pause_for, override.appLabel ?: targetLabel)
                OverrideKind.LOCK_NOW -> stringResource(Res.string.child_overrides_lock_until_unlock)
                // LOCK has no value in its text. A bedtime delay shows its minutes.
                OverrideKind.BEDTIME_DELAY -> stringResource(Res.string.overrides_bedtime_delay_summary, override.value)
            }
            Text(summary, style = MaterialTheme.typography.bodyMedium)
            // Both instants are placed in the same zone, so the date check compares local calendar
            // days, not 24-hour spans.
            val expiresAt = Instant.ofEpochMilli(override.expiresAtEpochMs).atZone(zone)
            val today = Instant.ofEpochMilli(nowMillis).atZone(zone).toLocalDate()
            // For example, an expiry at 21:30 today shows "21:30", while one at 07:00 tomorrow
            // shows the weekday, such as "Tue 07:00" in an English locale.
            val expiresText = if (expiresAt.toLocalDate() == today) {
                java.time.format.DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(override.expiresAtEpochMs).atZone(zone))
            } else {
                java.time.format.DateTimeFormatter.ofPattern("EEE HH:mm", locale).format(expiresAt)
            }
            Text(
                stringResource(Res.string.child_overrides_expires, expiresText),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Close, contentDescription = "Remove")
        }
    }
}
