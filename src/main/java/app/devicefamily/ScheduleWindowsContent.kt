/*
 * Lists a device's schedule windows, one row per window with a text summary and a Remove button,
 * followed by an Add button. Each row shows the owning profile's display name, the active days
 * decoded from a bitmask, and the start and end minutes passed through formatDuration. Removal is
 * reported back as the window's list index, and Add only raises a dialog flag, so the caller owns
 * both the list and the add dialog.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import app.ui.common.formatDuration
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowDto

@Composable
internal fun ScheduleWindowsContent(
    schedules: List<ScheduleWindowDto>,
    profileNames: List<ProfileDto>,
    dayNames: Array<String>,
    onRemoveWindow: (Int) -> Unit,
    showAddDialog: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        // The empty-state message is shown in addition to the Add button below, not instead of it.
        if (schedules.isEmpty()) {
            Text(
                stringResource(R.string.devices_no_schedules),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline
            )
        }
        schedules.forEachIndexed { index, sw ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Bit i of daysMask marks dayNames[i] as active. A mask of 5 (binary 101) selects
                // indices 0 and 2, and bits at or beyond dayNames.size are ignored.
                val days = dayNames.indices.filter { (sw.daysMask and (1 shl it)) != 0 }
                // Day names are joined with no separator, so indices 0 and 2 appear as dayNames[0]
                // immediately followed by dayNames[2].
                Text(
                    stringResource(
                        R.string.devices_window_summary,
                        childDisplayName(sw.profileId, profileNames),
                        days.joinToString("") { dayNames[it] },
                        formatDuration(sw.startMinute),
                        formatDuration(sw.endMinute)
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.weight(1f)
                )
                // The callback receives the window's position in schedules, so the caller must
                // remove from the list in the same order it was rendered.
                TextButton(
                    onClick = { onRemoveWindow(index) },
                    content = { Text(stringResource(R.string.action_remove)) }
                )
            }
        }
        TextButton(
            onClick = { showAddDialog.value = true },
            content = { Text(stringResource(R.string.devices_add_window)) }
        )
    }
}
