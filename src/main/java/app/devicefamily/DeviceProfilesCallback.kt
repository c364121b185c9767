/*
 * Function object that handles profile choices for one device. Kind 0 receives the full list of
 * assigned profile ids and saves it, and any other kind receives a single id and makes it the
 * active profile. Both paths launch in the view model's scope and then clear the shared selection.
 */
package app.devicefamily

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceProfilesCallback(
    private val viewModel: FamilyDevicesViewModel,
    private val device: FamilyDeviceDto,
    private val selectedState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val ids = p1 as List<String>
                val id = device.id
                // An empty list is refused with a message and no request is sent.
                if (ids.isEmpty()) viewModel.mutableState.update { it.copy(message = "حداقل یک پروفایل لازم است") } else viewModel.viewModelScope.launch { viewModel.setDeviceProfiles(id, ids) }
                selectedState.value = null
            }
            else -> {
                val profileId = p1 as String
                val id = device.id
                viewModel.viewModelScope.launch { viewModel.setActiveProfile(id, profileId) }
                selectedState.value = null
            }
        }
    }
}
