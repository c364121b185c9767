/*
 * Builds a child's row from its first unrevoked device, a cached profile index and an online flag.
 */
package ui.parent.remote

import app.children.ChildIdCache
import com.dramenia.hooshyarak.remote.dto.ChildDto
import java.time.Instant

suspend fun loadChildSummary(viewModel: ParentViewModel, c: ChildDto): ChildWithDeviceUi {
            // A failed device request counts as no devices, so the row has no device and shows
            // offline.
            val devices = runCatching { viewModel.api.devices(c.id) }.getOrDefault(emptyList())
            val active = devices.firstOrNull { it.revokedAt == null }
            val last = active?.lastSeenAt
            // A device counts as online if it was seen within the last five minutes
            val online = active != null && last != null && run {
                // An unparsable time becomes 0 and so reads as offline; a device seen four minutes
                // ago gives 240000 < 300000, which is online.
                val ts = runCatching { Instant.parse(last).toEpochMilli() }.getOrDefault(0L)
                System.currentTimeMillis() - ts < 5 * 60_000L
            }
            return ChildWithDeviceUi(
                childId = c.id,
                profileIndex = ChildIdCache.getOrAssignIndex(c.id),
                name = c.displayName,
                ageGroup = c.ageGroup,
                device = active,
                online = online,
            )
        }
