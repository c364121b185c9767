package app.devicefamily

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import com.dramenia.hooshyarak.remote.dto.FamilySummaryDto

/** UI state of the family devices screen. */
data class FamilyDevicesUiState(
    val loading: Boolean,
    val signedOut: Boolean,
    val noFamily: Boolean,
    val error: String?,
    val family: FamilySummaryDto?,
    val devices: List<FamilyDeviceDto>,
    val profiles: List<ProfileDto>,
    val schedules: Map<String, SettingsEntryDto?>,
    val inviteCode: String?,
    val message: String?,
    val thisDeviceLinked: Boolean,
    val thisDeviceId: String?,
    val childSide: Boolean,
)
