/*
 * Immutable snapshot of a child's name, device status, today's usage, top apps, time requests,
 * feedback text and busy flag.
 */
package ui.parent.remote

import com.dramenia.hooshyarak.remote.dto.DeviceStatusDto

data class ChildDetailUiState(
    val childName: String,
    val device: DeviceStatusDto?,
    val todayTotalMs: Long,
    val topApps: List<Any>,
    val timeRequests: List<Any>,
    val actionFeedback: String?,
    val busy: Boolean,
)
