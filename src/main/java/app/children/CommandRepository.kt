/*
 * Turns local override entries into remote commands for the device chosen in ChildSelection, and
 * reads them back. insertEvent maps each OverrideKind to a command type string and a JSON payload,
 * then posts it. getActiveOverrides lists the device's commands and rebuilds Override objects from
 * those still pending or in effect. deleteOverride posts a command with an empty payload. Nothing
 * is cached here: each call reads the current deviceId, and with none selected each method returns
 * an empty or neutral result without contacting the server.
 */
package app.children

import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.SendCommandRequest
import app.model2.Override
import app.model2.OverrideKind
import app.service.EventRepository as OverrideRepository
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

/**
 * [OverrideRepository] adapter that sends overrides as commands to the remote parent-control API.
 *
 * [activeOverrides] reads the pending/delivered/applied commands for the selected device.
 * [clearOverride] sends an UNLOCK command; [clearExpired] is a no-op.
 */
class CommandRepository(
    private val api: ParentApi,
    private val selected: ChildSelection,
) : OverrideRepository {
    override suspend fun insertEvent(entry: Override): Long {
        // With no selected device nothing is sent, and -1 is returned in place of an id.
        val deviceId = selected.deviceId ?: return -1L

        val commandType: String
        val payload: JsonObject
        // The when covers every OverrideKind, so both vals are assigned on every path; adding a
        // new kind needs a branch here.
        when (entry.type) {
            OverrideKind.EXTRA_MINUTES -> {
                commandType = "EXTRA_MINUTES"
                payload = buildJsonObject {
                    put("packageName", entry.packageName)
                    put("minutes", entry.value)
                }
            }

            OverrideKind.PAUSE_LIMITS -> {
                commandType = "PAUSE_LIMITS"
                val nowMs = System.currentTimeMillis()
                // The payload carries a duration rather than an end time, so the time left is
                // floored to whole minutes and kept at no less than 1. An expiry 150,000 ms ahead
                // gives 2, and one already past gives 1.
                val durationMinutes = ((entry.expiresAtEpochMs - nowMs) / 60_000L).coerceAtLeast(1L).toInt()
                payload = buildJsonObject {
                    put("minutes", durationMinutes)
                }
            }

            OverrideKind.LOCK_NOW -> {
                commandType = "LOCK_NOW"
                payload = buildJsonObject { }
            }

            OverrideKind.BEDTIME_DELAY -> {
                commandType = "BEDTIME_DELAY"
                payload = buildJsonObject {
                    put("minutes", entry.value)
                }
            }
        }

        val response = api.sendCommand(deviceId, SendCommandRequest(type = commandType, payload = payload))
        // The server's string ID is hashed into a Long.
        return response.id.hashCode().toLong()
    }

    override suspend fun getActiveOverrides(profileId: Long, nowEpochMs: Long): List<Override> {
        val deviceId = selected.deviceId ?: return emptyList()
        // A failed listing counts as no commands, so callers see no active overrides rather than
        // an exception.
        val commands = runCatching { api.listCommands(deviceId) }
            .getOrDefault(emptyList())

        // Only the four override command types in a live status are kept. Commands without
        // expiresAt are dropped, and an expiresAt that cannot be parsed is treated as ending one
        // minute after nowEpochMs.
        return commands
            .filter { it.type in setOf("EXTRA_MINUTES", "PAUSE_LIMITS", "LOCK_NOW", "BEDTIME_DELAY") }
            .filter { it.status in setOf("PENDING", "DELIVERED", "APPLIED") }
            .mapNotNull { dto ->
                val expiresAtMs = dto.expiresAt?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrDefault(nowEpochMs + 60_000L) } ?: return@mapNotNull null
                if (expiresAtMs > nowEpochMs) {
                    Override(
                        id = dto.id.hashCode().toLong(),
                        profileId = profileId,
                        packageName = null,
                        type = when (dto.type) {
                            "EXTRA_MINUTES" -> OverrideKind.EXTRA_MINUTES
                            "PAUSE_LIMITS" -> OverrideKind.PAUSE_LIMITS
                            "BEDTIME_DELAY" -> OverrideKind.BEDTIME_DELAY
                            else -> OverrideKind.LOCK_NOW
                        },
                        value = 0,
                        expiresAtEpochMs = expiresAtMs,
                    )
                } else null
            }
    }

    override suspend fun deleteOverride(cutoff: Long) {
        val deviceId = selected.deviceId ?: return
        // Sends an UNLOCK command to the selected device.
        api.sendCommand(deviceId, SendCommandRequest(type = "UNLOCK", payload = buildJsonObject { }))
    }

    override suspend fun deleteExpiredOverrides(nowEpochMs: Long) = Unit
}
