/*
 * Function object that edits the schedule windows of one device. Kind 0 appends a window built
 * from a ScheduleWindowInput, and any other kind removes the window at a given index. Both read
 * the current list from the view model's state and save the whole new list.
 */
package app.devicefamily

import androidx.lifecycle.viewModelScope
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowDto
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowInput
import kotlinx.coroutines.launch

class DeviceScheduleCallback(
    private val viewModel: FamilyDevicesViewModel,
    private val device: FamilyDeviceDto,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val window = p1 as ScheduleWindowInput
                val id = device.id
                // A device with no entry counts as having an empty list, so its first window
                // produces a one-item list.
                val current = viewModel.mutableState.value.schedules[id].orEmpty()
                val updated = current + ScheduleWindowDto(
                    profileId = window.profileId,
                    daysMask = window.daysMask,
                    startMinute = window.startMinute,
                    endMinute = window.endMinute,
                    priority = window.priority,
                )
                viewModel.viewModelScope.launch { viewModel.saveSchedules(id, updated) }
            }
            else -> {
                val index = p1 as Int
                val id = device.id
                val mutableList = viewModel.mutableState.value.schedules[id].orEmpty().toMutableList()
                // An index out of range does nothing: with three windows, index 3 saves nothing.
                if (index in mutableList.indices) {
                    mutableList.removeAt(index)
                    viewModel.viewModelScope.launch { viewModel.saveSchedules(id, mutableList) }
                }
            }
        }
    }
}
