package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.dispatch.StartupAction
import app.model2.BlockReason
import launcher.HomeActionLambda
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun BlockOverlayScreen(reason: OverlayReason) {
    val context = LocalContext.current
    val locale = context.resources.configuration.locales[0]
    // The zone is also fixed once, so a system time-zone change is not reflected until the screen
    // is composed again.
    val zoneId = remember { ZoneId.systemDefault() }
    // Captured once per composition, so the same-day check below uses the time the overlay first
    // appeared, not the time of a later recomposition.
    val nowMs = remember { System.currentTimeMillis() }
    val acknowledged = remember(reason) { mutableStateOf(false) }

    // This `when` is used as a value, so every BlockReason needs a branch; NONE and APP_LOCKED
    // share the generic outside-window text.
    val message = when (reason.block) {
        BlockReason.NONE,
        BlockReason.APP_LOCKED -> stringResource(R.string.block_message_outside_window)
        BlockReason.OUTSIDE_WINDOW -> {
            val nextEpoch = reason.nextAvailableEpochMs
            val formatted = nextEpoch?.let { epochMs ->
                val nextZoned = Instant.ofEpochMilli(epochMs).atZone(zoneId)
                val nowDate = Instant.ofEpochMilli(nowMs).atZone(zoneId).toLocalDate()
                val sameDay = nextZoned.toLocalDate() == nowDate
                // If the next slot is later today, only the time is shown, e.g. "14:30". Otherwise
                // the locale's short weekday is added, e.g. "Tue 09:00".
                if (sameDay) {
                    DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(epochMs).atZone(zoneId))
                } else {
                    DateTimeFormatter.ofPattern("EEE HH:mm", locale).format(nextZoned)
                }
            }
            // With no next-available time, this falls back to the message without a time.
            formatted?.let { stringResource(R.string.block_message_outside_window_next, it) }
                ?: stringResource(R.string.block_message_outside_window)
        }
        BlockReason.DAILY_LIMIT_REACHED,
        BlockReason.TOTAL_LIMIT_REACHED -> stringResource(R.string.block_message_limit_reached)
        BlockReason.QUOTA_EXHAUSTED -> stringResource(R.string.block_message_quota)
        BlockReason.ACTIVE_TIME_LIMIT -> stringResource(R.string.block_message_active_time)
        BlockReason.NO_INTERNET_WITHOUT_VPN -> stringResource(R.string.block_message_no_vpn)
        BlockReason.APP_PERMANENTLY_UNBLOCKED -> stringResource(R.string.block_message_generic)
        BlockReason.LOCKED_BY_PARENT -> stringResource(R.string.block_message_locked)
        BlockReason.BEDTIME -> stringResource(R.string.block_message_bedtime)
        BlockReason.NOT_APPROVED -> stringResource(R.string.block_message_not_approved)
        BlockReason.BREAK -> stringResource(R.string.block_message_break)
        BlockReason.EDUCATION_REQUIRED -> stringResource(R.string.block_message_education)
    }

    // Time-based reasons get the clock icon, and every other reason gets the lock.
    val icon = when (reason.block) {
        BlockReason.OUTSIDE_WINDOW -> Icons.Filled.Schedule
        BlockReason.QUOTA_EXHAUSTED -> Icons.Filled.Schedule
        BlockReason.ACTIVE_TIME_LIMIT -> Icons.Filled.Schedule
        else -> Icons.Filled.Lock
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(96.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.block_title),
                style = MaterialTheme.typography.displaySmall
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = message,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))
            val returnHome = remember(context) {
                StartupAction(context) as () -> Unit
            }
            Button(onClick = returnHome) {
                Text(stringResource(R.string.action_return_home))
            }
            // The temporary-unblock button appears only when a package is known and the block is
            // one of these three reasons.
            if (reason.packageName != null && reason.block in listOf(
                    BlockReason.DAILY_LIMIT_REACHED,
                    BlockReason.TOTAL_LIMIT_REACHED,
                    BlockReason.OUTSIDE_WINDOW
                )
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                // Rebuilt when the reason changes. `acknowledged` is keyed on the reason, so it
                // starts unset for a new reason.
                val unlock = remember(context, reason) {
                    HomeActionLambda(context, reason, acknowledged, 3)
                }
                // The button is disabled once `acknowledged` becomes true, so it cannot be
                // triggered again.
                Button(onClick = unlock, enabled = !acknowledged.value) {
                    Text(
                        if (acknowledged.value) stringResource(R.string.action_unblock_requested)
                        else stringResource(R.string.action_temporary_unblock)
                    )
                }
            }
        }
    }
}
