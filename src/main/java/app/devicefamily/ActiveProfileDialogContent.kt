/*
 * Renders one radio row per profile id linked to the device, in the order of device.profileIds,
 * each labelled through childDisplayName against the supplied profiles. The chosen id lives in the
 * caller's MutableState, so whoever owns that state reads the user's pick.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto

@Composable
internal fun ActiveProfileDialogContent(
    device: FamilyDeviceDto,
    profiles: List<ProfileDto>,
    selectedProfileId: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        device.profileIds.forEach { profileId ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A button shows as selected only when its id equals the state; a null state or an
                // id outside the list leaves every button unselected.
                RadioButton(
                    selected = selectedProfileId.value == profileId,
                    onClick = { selectedProfileId.value = profileId })
                Text(text = childDisplayName(profileId, profiles))
            }
        }
    }
}
