/*
 * Renders the parent's view of one linked child: a header card, optional feedback, device status,
 * today's screen time with up to five top apps, lock, unlock and time-extension controls, time
 * requests, and remove and unlink actions. Data comes from the view model's uiState flow,
 * collected into Compose state, and each control calls a view model method. The lock, unlock,
 * extend and remove buttons are disabled while busy is true. Removal and unlinking each open a
 * ConfirmDialog, placed after FSAsiScreen's content and driven by a remembered boolean. DeviceInfo
 * lays out one device's model, versions, last-seen time and health checks.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.Spacing
import app.ui.compose.ConfirmDialog
import app.ui.compose.SettingsComponents.infoRow
import app.ui.compose.SettingsComponents.settingsDivider
import app.ui.components.FSAsiScreen
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.DeviceStatusDto
import launcher.HomeActionLambda

/**
 * onBack is also handed to removal and unlinking, so the screen leaves after either succeeds.
 */
@Composable
fun ChildDetailScreen(
    onBack: () -> Unit,
    onOpenDashboard: () -> Unit,
    viewModel: RemoteViewModel?,
) {
    // The nav host passes no view model: the route's own is taken.
    val viewModel = viewModel ?: hiltViewModel<RemoteViewModel>()
    // Kept as a State holder, not only delegated, because ChildDetailItem receives the holder
    // itself while the rest reads through state.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    // confirmRemove is delegated, but confirmUnlink stays a MutableState object so it can be
    // passed to HomeActionLambda as a holder.
    var confirmRemove by remember { mutableStateOf(false) }
    // Unlinking the device, like removal, waits for its confirm dialog (HomeActionLambda kind 7).
    val confirmUnlink = remember { mutableStateOf(false) }
    // A blank or whitespace-only name falls back to the generic title, while the header Text below
    // still shows the raw name.
    val title = state.childName.ifBlank { stringResource(R.string.remote_child_game) }
    FSAsiScreen(title = title, onBack = onBack) {
        GlassCard(variant = CardVariant.Elevated) {
            Text(
                state.childName,
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = app.theme2.AppColors.onSurface,
                    fontFeatureSettings = "ss19",
                ),
            )
            Text(
                stringResource(R.string.remote_child_subtitle_role),
                style = MaterialTheme.typography.bodyMedium,
                color = app.theme2.AppColors.secondary,
            )
        }

        // Null feedback hides this line entirely.
        state.actionFeedback?.let { fb ->
            Text(fb, color = app.theme2.AppColors.primary, style = MaterialTheme.typography.bodyMedium)
        }

        AppButton(
            text = stringResource(R.string.remote_open_dashboard),
            onClick = onOpenDashboard,
            modifier = Modifier.fillMaxWidth(),
        )

        Text(stringResource(R.string.remote_device_status_title), style = MaterialTheme.typography.headlineSmall)
        // Copied to a local so the null check smart-casts it; the delegated state property could
        // not be smart-cast.
        val d = state.device
        if (d == null) {
            Text(stringResource(R.string.remote_device_status_missing))
        } else {
            DeviceInfo(d)
        }

        Text(stringResource(R.string.remote_usage_title), style = MaterialTheme.typography.headlineSmall)
        // take(5) caps the list at five even if more apps arrive; fewer or none just show fewer
        // lines.
        AppCard(title = formatScreenTimeRemote(state.todayTotalMs), subtitle = stringResource(R.string.remote_screen_time_label)) {
            state.topApps.take(5).forEach { app ->
                Text(topAppLabel(app), style = MaterialTheme.typography.bodyMedium)
            }
        }

        Text(stringResource(R.string.remote_controls_title), style = MaterialTheme.typography.headlineSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Disabled while busy, so no further tap is accepted until the view model clears the
            // flag.
            AppButton(text = stringResource(R.string.remote_lock), onClick = { viewModel.lockDevice() }, enabled = !state.busy)
            AppButton(text = stringResource(R.string.remote_unlock), onClick = { viewModel.unlockDevice() }, enabled = !state.busy)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // The argument is 30 or 60, matching each button's label resource.
            AppButton(text = stringResource(R.string.remote_extend_30), onClick = { viewModel.extendTime(30) }, enabled = !state.busy)
            AppButton(text = stringResource(R.string.remote_extend_60), onClick = { viewModel.extendTime(60) }, enabled = !state.busy)
        }

        Text(stringResource(R.string.remote_time_requests_title), style = MaterialTheme.typography.headlineSmall)
        if (state.timeRequests.isEmpty()) {
            Text(stringResource(R.string.remote_time_requests_empty))
        } else {
            // ChildDetailItem returns a function that is invoked at once; it runs only when there
            // is at least one request.
            ChildDetailItem(uiState, viewModel)()
        }
        // Built and invoked in every case, outside the request branch, with the unlink flag
        // holder.
        ChildDetailActionItem(confirmUnlink)()

        AppButton(
            text = stringResource(R.string.remote_remove_child),
            onClick = { confirmRemove = true },
            enabled = !state.busy,
            variant = app.ui.components.ButtonVariant.Danger,
        )
    }

    // The flag is cleared before removeChild is called, so the dialog closes at once; onBack runs
    // only through the callback given to removeChild.
    if (confirmRemove) {
        ConfirmDialog(
            title = stringResource(R.string.remote_remove_child_title),
            message = stringResource(R.string.remote_remove_child_body),
            confirmText = stringResource(R.string.remote_remove_child),
            onConfirm = {
                confirmRemove = false
                viewModel.removeChild { onBack() }
            },
            onDismiss = { confirmRemove = false },
            destructive = true,
        )
    }

    // Dismissing only resets the flag; nothing reaches the view model.
    if (confirmUnlink.value) {
        // Confirming closes the dialog, revokes the device and leaves the screen.
        ConfirmDialog(
            title = stringResource(R.string.remote_unlink_device_title),
            message = stringResource(R.string.remote_unlink_device_body),
            confirmText = stringResource(R.string.remote_unlink_device),
            onConfirm = HomeActionLambda(viewModel, onBack, confirmUnlink, 7),
            onDismiss = { confirmUnlink.value = false },
            destructive = true,
        )
    }
}

/**
 * Shows model, app version and last-seen rows, then one icon-and-label row per health entry, with
 * dividers between rows but none after the last.
 */
@Composable
fun DeviceInfo(d: DeviceStatusDto) {
    // Null parts are dropped before joining: model "X1" with androidVersion "14" gives "X1 ·
    // Android 14", and with only the model set there is no separator.
    infoRow(
        title = stringResource(R.string.remote_detail_model),
        value = listOfNotNull(d.model, d.androidVersion?.let { "Android $it" }).joinToString(" · ").isolate(),
        showDivider = true,
    )
    // The version is a format argument of the title resource, with a dash when null; the row has
    // no separate value, and its divider, like last-seen's, appears only when health rows follow.
    infoRow(
        title = stringResource(R.string.remote_detail_app_version, d.appVersion ?: "—"),
        showDivider = d.health.isNotEmpty(),
    )
    infoRow(
        title = stringResource(R.string.remote_detail_last_seen),
        value = d.lastSeenAt?.isolate() ?: "—",
        showDivider = d.health.isNotEmpty(),
    )
    // Destructuring gives each key and its boolean; ok picks both the icon and its tint.
    d.health.entries.forEachIndexed { index, (key, ok) ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.lg, vertical = Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = if (ok) Icons.Filled.CheckCircle else Icons.Filled.Error,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (ok) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
            )
            Spacer(Modifier.width(Spacing.sm))
            // Keys match case-insensitively and accept short aliases such as "usage" or "admin";
            // an unknown key is shown as its raw text.
            Text(
                when (key.lowercase()) {
                    "usage_access", "usage" -> stringResource(R.string.status_usage)
                    "overlay" -> stringResource(R.string.status_overlay)
                    "accessibility" -> stringResource(R.string.status_accessibility)
                    "device_admin", "admin" -> stringResource(R.string.status_device_admin)
                    "default_home", "home" -> stringResource(R.string.status_default_home)
                    "battery_optimization", "battery" -> stringResource(R.string.status_battery)
                    "notifications" -> stringResource(R.string.status_notifications)
                    else -> key
                },
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // With three entries, dividers follow indices 0 and 1 only.
        if (index != d.health.size - 1) settingsDivider()
    }
}
