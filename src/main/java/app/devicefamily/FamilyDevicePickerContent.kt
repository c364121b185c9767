/*
 * Renders the editor for one family device: a radio list choosing which of the device's profiles
 * is active, a horizontally scrolling row of category chips, and Cancel and Save buttons. All
 * state lives in MutableState holders passed in by the caller. This composable only reads them and
 * assigns new values, so the caller decides what the selection and the dialog flags lead to. Save
 * persists nothing here; it only raises the shuffle-selection dialog flag.
 */
package app.devicefamily

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto

@Composable
internal fun FamilyDevicePickerContent(
    device: FamilyDeviceDto,
    profileNames: List<ProfileDto>,
    selectedProfileId: MutableState<String?>,
    allCategories: Array<String>,
    selectedCategories: MutableState<Set<Int>>,
    showCancelDialog: MutableState<Boolean>,
    showClearDialog: MutableState<Boolean>,
    showSelectShuffleDialog: MutableState<Boolean>,
    showShuffleDialog: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        Text(stringResource(R.string.device_pick_title), style = MaterialTheme.typography.titleSmall)
        // Each profile id on the device gets one row. If profileIds is empty, no rows are drawn,
        // so the first() call in the selected check is never reached.
        device.profileIds.forEach { pid ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A null selection means nothing has been picked yet, so the first profile id is
                // shown as chosen. For ids [a, b] and a null selection, a stays checked until b is
                // tapped, which stores b.
                RadioButton(
                    selected = (selectedProfileId.value ?: device.profileIds.first()) == pid,
                    onClick = { selectedProfileId.value = pid }
                )
                Text(childDisplayName(pid, profileNames))
            }
        }
        Text(stringResource(R.string.device_categories_label), style = MaterialTheme.typography.titleSmall)
        Row(
            Modifier
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
            verticalAlignment = Alignment.Top
        ) {
            // Chips are keyed by their index into allCategories, not by their text, so
            // selectedCategories holds positions and reordering the array changes which categories
            // count as selected. A tap assigns a new set instead of mutating the old one, which is
            // what lets the state holder register the change: {0, 2} tapped at 2 becomes {0}.
            allCategories.forEachIndexed { idx, category ->
                FilterChip(
                    selected = idx in selectedCategories.value,
                    onClick = {
                        selectedCategories.value =
                            if (idx in selectedCategories.value) selectedCategories.value - idx
                            else selectedCategories.value + idx
                    },
                    label = { Text(category) }
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = { showCancelDialog.value = true },
                content = { Text(stringResource(R.string.app_cancel)) }
            )
            // The Save button only sets the select-shuffle dialog flag. Any saving happens in
            // whatever the caller does in response to that flag.
            OutlinedButton(
                onClick = { showSelectShuffleDialog.value = true },
                content = { Text(stringResource(R.string.app_save)) }
            )
        }
    }
}
