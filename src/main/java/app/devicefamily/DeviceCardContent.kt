/*
 * Lays out a device card as a vertical stack. At the top are the name, a subtitle line and a
 * status badge, then an optional warning and two info rows for the active and linked profiles.
 * Last come two rows of equal-width action buttons. The card holds no state of its own: text comes
 * from the FamilyDeviceDto and the profile list, and each button hands its click straight to a
 * caller-supplied callback.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.Spacing
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto

/**
 * The ColumnScope receiver means this can only be called from inside a Column's content block.
 */
@Composable
internal fun ColumnScope.DeviceCardContent(
    showWarning: Boolean,
    device: FamilyDeviceDto,
    profiles: List<ProfileDto>,
    onDisable: () -> Unit,
    onRemove: () -> Unit,
    onReset: () -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier = Modifier.padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.medium), horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this text column whatever width the badge leaves, so long names are
            // ellipsized instead of pushing the badge off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title falls back from name to model to a localized unknown label, so a
                // device with no name but model "X" shows "X".
                Text(
                    text = device.name ?: device.model ?: stringResource(R.string.management_label_device_unknown),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // Known codes map to localized labels, and any other value passes through
                // unchanged and is shown raw. For example, model "A", mode "CHILD" and a null
                // activation mode give "A · " followed by the child-mode label.
                val deviceModeLabel = when (device.mode) {
                    "BOTH" -> stringResource(R.string.management_mode_both)
                    "CHILD" -> stringResource(R.string.management_mode_child)
                    else -> device.mode
                }
                val activationLabel = when (device.activationMode) {
                    "MANUAL" -> stringResource(R.string.management_activation_manual)
                    "SCHEDULED" -> stringResource(R.string.management_activation_scheduled)
                    else -> device.activationMode
                }
                // Missing parts are skipped rather than shown as "null"
                Text(
                    text = listOfNotNull(
                        device.model,
                        deviceModeLabel,
                        activationLabel
                    ).joinToString(" \u00b7 "),
                    color = MaterialTheme.colorScheme.outline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // SpaceBetween pins the badge to the row's end, opposite the text column.
            statusBadge(status = device.status)
        }
        // The warning line appears only when the caller asks for it; nothing in this card decides
        // it.
        if (showWarning) {
            Text(
                text = stringResource(R.string.management_device_warning),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // The active profile's label comes from the same childDisplayName lookup used for the
        // linked profiles below.
        infoRow(stringResource(R.string.management_label_active_profile), childDisplayName(device.activeProfileId, profiles))
        // Linked profile names are joined with the Arabic comma U+060C, so ids [a, b] give "NameA،
        // NameB". An empty id list, or names that are all blank, yields a blank string, which is
        // replaced by an em dash.
        infoRow(
            stringResource(R.string.management_label_profile),
            device.profileIds
                .joinToString("\u060c ") { childDisplayName(it, profiles) }
                .let { if (it.isBlank()) "\u2014" else it })
        // Each button carries weight(1f), so the two split the row evenly. The narrow 6dp
        // horizontal padding leaves more room for the labels.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.Top
        ) {
            // Disable and remove fire their callbacks immediately, and any confirmation step is up
            // to the caller.
            OutlinedButton(
                onClick = onDisable,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 10.dp)
            ) {
                Text(text = stringResource(R.string.management_action_disable))
            }
            OutlinedButton(
                onClick = onRemove,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 10.dp)
            ) {
                Text(text = stringResource(R.string.management_action_remove))
            }
        }
        // The second row repeats the same equal-split layout for reset and close.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = onReset,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 10.dp)
            ) {
                Text(text = stringResource(R.string.management_action_reset))
            }
            OutlinedButton(
                onClick = onClose,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 10.dp)
            ) {
                Text(text = stringResource(R.string.management_action_close))
            }
        }
    }
}
