/*
 * Applies one remote command to local state and reports the outcome as an ApplyResult.
 * handleCommand first resolves a target profile (by remote id, or the active one) and a list of
 * profiles, then dispatches on the command type. Most branches write an Override through the event
 * repository, with an expiry taken from the current time or the end of the rollover day. Other
 * branches delete active overrides, reset the PIN or pin a profile through ProfileSync. RETRY
 * means a needed profile isn't known locally, and FAILED means a required field is missing or the
 * type is unknown.
 */
package app.sync

import app.enforcement.BlockController
import app.model2.Override
import app.model2.OverrideKind
import app.pin.PinVerifier
import app.service.EventRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.util2.endOfDayMillis
import app.util2.formatRolloverDate
import com.dramenia.hooshyarak.sync.dto.CommandDto
import java.time.ZoneId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

internal class CommandHandler(
    private val overrides: EventRepository,
    private val profiles: SessionRepository,
    private val profileSync: ProfileSync,
    private val pinGuard: PinVerifier,
    private val coordinator: BlockController,
    private val settings: SettingsRepository,
) {
    suspend fun handleCommand(command: CommandDto): ApplyResult {
        val now = System.currentTimeMillis()
        val zone = ZoneId.systemDefault()
        val payload = command.payload
        // Day rollover hour from settings; 0 when the settings can't be read.
        val rolloverHour = runCatching { settings.settings.first().rolloverHour }.getOrElse { if (it is CancellationException) throw it else 0 }
        val explicitProfileId = command.profileId
        // When a remote profile id isn't known locally, this is null and the profile-specific
        // branches return RETRY instead of using the active profile.
        val targetProfile = if (explicitProfileId != null) {
            profiles.getProfileByRemoteId(explicitProfileId)
        } else {
            profiles.getActiveProfile()
        }
        // Falls back to the active profile alone when the list is empty.
        val payloadProfileIds = profiles.clearSessions()
            .ifEmpty { profiles.getActiveProfile()?.let { listOf(it) } ?: emptyList() }

        // The lookups above run outside this try, so their exceptions reach the caller instead of
        // becoming FAILED.
        return try {
            when (command.type) {
                "PAUSE_LIMITS" -> {
                    // Minutes default to 60, so a missing or non-integer value gives an expiry of
                    // now + 3,600,000 ms.
                    val profile = targetProfile ?: return ApplyResult.RETRY
                    overrides.insertEvent(
                        Override(
                            profileId = profile.id,
                            id = 0L, packageName = null, type = OverrideKind.PAUSE_LIMITS, value = 0,
                            expiresAtEpochMs = (payload.readIntParam("minutes") ?: 60) * 60_000L + now,
                        ),
                    )
                    ApplyResult.APPLIED
                }

                "EXTRA_MINUTES" -> {
                    val profile = targetProfile ?: return ApplyResult.RETRY
                    // A return inside the constructor arguments exits before insertEvent runs, so
                    // a missing packageName or minutes records nothing and yields FAILED. The
                    // extra minutes last until the end of the current rollover day.
                    overrides.insertEvent(
                        Override(
                            profileId = profile.id,
                            packageName = payload["packageName"]?.jsonPrimitive?.contentOrNull ?: return ApplyResult.FAILED,
                            id = 0L, type = OverrideKind.EXTRA_MINUTES,
                            value = payload.readIntParam("minutes") ?: return ApplyResult.FAILED,
                            expiresAtEpochMs = endOfDayMillis(formatRolloverDate(now, zone, rolloverHour), zone, rolloverHour),
                        ),
                    )
                    ApplyResult.APPLIED
                }

                "BEDTIME_DELAY" -> {
                    val profile = targetProfile ?: return ApplyResult.RETRY
                    overrides.insertEvent(
                        Override(
                            profileId = profile.id,
                            id = 0L, packageName = null, type = OverrideKind.BEDTIME_DELAY,
                            value = payload.readIntParam("minutes") ?: 60,
                            expiresAtEpochMs = endOfDayMillis(formatRolloverDate(now, zone, rolloverHour), zone, rolloverHour),
                        ),
                    )
                    ApplyResult.APPLIED
                }

                "LOCK_NOW" -> {
                    // Each listed profile gets a lock lasting 86,400,000 ms (24 hours).
                    // returnToLauncher runs once after all inserts, even when the list is empty.
                    payloadProfileIds.forEach { profile ->
                        overrides.insertEvent(
                            Override(
                                profileId = profile.id,
                                id = 0L, packageName = null, type = OverrideKind.LOCK_NOW, value = 0,
                                expiresAtEpochMs = now + 86_400_000L,
                            ),
                        )
                    }
                    coordinator.returnToLauncher()
                    ApplyResult.APPLIED
                }

                "UNLOCK" -> {
                    val activeIds = payloadProfileIds
                    // Removes every override that getActiveOverrides reports for each profile at
                    // now, whatever its kind.
                    activeIds.forEach { profile ->
                        overrides.getActiveOverrides(profile.id, now).forEach { event ->
                            overrides.deleteOverride(event.id)
                        }
                    }
                    ApplyResult.APPLIED
                }

                "SYNC_NOW" -> ApplyResult.APPLIED

                "RESET_PIN" -> {
                    pinGuard.setPin(payload["pin"]?.jsonPrimitive?.contentOrNull ?: return ApplyResult.FAILED)
                    ApplyResult.APPLIED
                }

                "SET_ACTIVE_PROFILE" -> {
                    val profileId = payload["profileId"]?.jsonPrimitive?.contentOrNull ?: return ApplyResult.FAILED
                    // The looked-up profile is only checked for existence, and pinProfile receives
                    // the remote id string.
                    profiles.getProfileByRemoteId(profileId) ?: return ApplyResult.RETRY
                    // A missing or non-integer ttlMinutes is passed as 0.
                    profileSync.pinProfile(
                        profileId = profileId,
                        minutes = payload.readIntParam("ttlMinutes") ?: 0,
                        pinnedBy = "REMOTE",
                    )
                    ApplyResult.APPLIED
                }

                else -> {
                    Timber.w("Unknown command type: %s", command.type)
                    ApplyResult.FAILED
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as
            // FAILED.
            throw e
        } catch (e: Exception) {
            // The command id is logged together with the exception.
            Timber.e(e, "Failed to apply command %s", command.id)
            ApplyResult.FAILED
        }
    }

    /**
     * intOrNull gives null both for an absent key and for content that isn't an integer, such as
     * "abc" or 1.5, so callers can fall back to a default or fail.
     */
    private fun JsonObject.readIntParam(name: String): Int? =
        this[name]?.jsonPrimitive?.intOrNull
}
