/*
 * UI model pairing one child's profile fields with an optional device and online flag.
 */
package ui.parent.remote

import com.dramenia.hooshyarak.remote.dto.DeviceDto

data class ChildWithDeviceUi(
    val childId: String,
    val profileIndex: Long,
    val name: String,
    val ageGroup: String?,
    val device: DeviceDto?,
    val online: Boolean
)
