/*
 * Registers this install with the sync server and keeps its stored device credentials in step with
 * what the server reports. pairDevice and refreshDeviceStatus both end in registerDevice, which
 * sends the device details, the current mode and the active profile's rules, then writes the
 * returned device id and secret into the credentials preferences. The server state is read through
 * api.me(), and fetchPairedStatus and getMe turn any failure into null, so callers must treat null
 * as unknown rather than unpaired.
 */
package app.sync

import android.os.Build
import app.mode.ModeController
import app.mode.ParentMode
import app.prefs.Credentials
import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.service.SessionRepository
import com.dramenia.hooshyarak.sync.HooshyarakApi
import com.dramenia.hooshyarak.sync.dto.DeviceMeResponse
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import retrofit2.HttpException

class DevicePairingRepository(
    private val api: HooshyarakApi,
    private val credentials: CredentialsStore,
    private val installId: InstallIdStore,
    private val modeManager: ModeController,
    private val profilesRepo: SessionRepository,
    private val rulesMapper: RulePayloadMapper,
) {
    suspend fun pairDevice(): PairingTicket {
        // With stored credentials, only register again when the server reports the device as unpaired.
        if (hasCredentials()) {
            // fetchPairedStatus gives true, false, or null when the me() call threw, and only
            // false goes on to registration.
            when (fetchPairedStatus()) {
                true -> throw SyncStateException("Device is already paired")
                false -> Unit
                null -> throw SyncStateErrorB("Could not check pairing status. Check your connection and try again.")
            }
        }

        return registerDevice()
    }

    suspend fun refreshDeviceStatus(): Credentials {
        // With no stored credentials, registration runs at once and its new credentials are
        // returned.
        val current = credentials.loadCredentials() ?: return registerDevice().credentials

        // Only a 401 triggers registration again; any other failure, such as a network error,
        // keeps the stored credentials and returns them unchanged.
        runCatching { api.me() }.onFailure { error ->
            // Credentials rejected by the server: drop them and register anew.
            if ((error as? HttpException)?.code() == 401) {
                // clear() empties the whole preferences file, not only the device id and secret.
                credentials.prefs.edit().clear().apply()
                return registerDevice().credentials
            }
        }

        return current
    }

    suspend fun isPaired(): Boolean {
        return fetchPairedStatus() == true
    }

    suspend fun registerDevice(): PairingTicket {
        val modelName = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val appVersion = "0.2.0"
        val id = installId.getOrCreateInstallId()
        val mode = modeManager.modeHolder.value
        // Only BOTH registers as "BOTH"; every other mode, including UNSET, registers as "CHILD".
        val role = when (mode) {
            ParentMode.BOTH -> "BOTH"
            else -> "CHILD"
        }

        val activeProfile = profilesRepo.getActiveProfile()
        // Rules are sent only when an active profile exists; otherwise the request carries null
        // rules.
        val payload = activeProfile?.let { rulesMapper.buildPayload(it.id) }

        val regResp = api.registerDevice(
            RegisterDeviceRequest(
                model = modelName,
                androidVersion = osVersion,
                appVersion = appVersion,
                installId = id,
                mode = role,
                rules = payload,
            )
        )

        val newCreds = regResp.deviceId
        val newSecret = regResp.deviceSecret

        // The ticket below builds its Credentials from the response itself, so it does not depend
        // on this asynchronous apply having finished.
        credentials.prefs.edit()
            .putString("device_id", newCreds)
            .putString("device_secret", newSecret)
            .apply()

        return PairingTicket(
            pairingCode = regResp.pairingCode,
            codeExpiresAt = regResp.codeExpiresAt,
            credentials = Credentials(regResp.deviceId, regResp.deviceSecret),
        )
    }

    suspend fun getMe(): DeviceMeResponse? {
        return runCatching { api.me() }.getOrNull()
    }

    suspend fun fetchPairedStatus(): Boolean? {
        return runCatching { api.me().paired }.getOrNull()
    }

    /**
     * Checks local storage only and never contacts the server.
     */
    fun hasCredentials(): Boolean = credentials.loadCredentials() != null
}
