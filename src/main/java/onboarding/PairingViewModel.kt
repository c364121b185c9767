/*
 * Drives device pairing during onboarding. It keeps one pairing UI state flow, seeds its server
 * address from saved settings, and on connect normalizes and saves that address before asking the
 * pairing repository for a status check or a new code. A code is then polled until the device
 * reports paired, which switches the state to PAIRED and starts the sync manager in the current
 * mode. Failures and used-up code refreshes fall back to IDLE with setupError set.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mode.ModeController
import app.service.SettingsRepository
import app.sync.DevicePairingRepository
import app.sync.PairingTicket
import app.sync.ServerUrls
import app.sync.SyncManager
import app.sync.SyncStateErrorB
import app.sync.SyncStateException
import onboarding.PairingServerUrl as AppHelpers
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PairingViewModel @Inject constructor(
    private val pairing: DevicePairingRepository,
    val settingsRepo: SettingsRepository,
    urls: ServerUrls,
    private val syncManager: SyncManager,
    private val modeManager: ModeController
) : ViewModel() {
    /**
     * Starts idle with an empty address; the settings collector in init fills it in.
     */
    private val stateFlow = MutableStateFlow(
        PairingUiState(
            serverUrl = "",
            state = PairingState.IDLE,
            pairingCode = null,
            codeExpiresAt = null,
            setupError = false,
            setupErrorMessage = null
        )
    )
    val uiState = stateFlow.asStateFlow()
    /**
     * Gives callers the same mutable flow that backs uiState, so writes through it change what
     * uiState emits.
     */
    val mutableUiState get() = stateFlow

    init {
        viewModelScope.launch {
            settingsRepo.settings.collect { settings ->
                stateFlow.update {
                    // Settings overwrite the address only while nothing is in progress, so a
                    // pending code or a shown error keeps its address; a blank saved address falls
                    // back to the default.
                    if (it.state == PairingState.IDLE && !it.setupError && it.pairingCode == null) {
                        it.copy(serverUrl = settings.backendUrl.ifBlank { "https://backend.example" })
                    } else it
                }
            }
        }
    }

    fun setServerUrl(value: String) {
        // Input that does not normalize is dropped, and both the shown and the saved address stay
        // unchanged.
        val normalized = AppHelpers.normalizeServerUrl(value) ?: return
        stateFlow.update { it.copy(serverUrl = normalized) }
        viewModelScope.launch { settingsRepo.updateSettings { s -> s.copy(backendUrl = normalized) } }
    }

    fun connect() {
        viewModelScope.launch {
            val urlFromUi = stateFlow.value.serverUrl.trim()

            // An empty field falls back first to the saved address, then to the default.
            val url = urlFromUi.ifBlank { settingsRepo.settings.first().backendUrl.trim() }
                .ifBlank { "https://backend.example" }

            // Null means the address is not a usable http(s) URL.
            val parsed = AppHelpers.normalizeServerUrl(url)
            if (parsed == null) {
                stateFlow.update {
                    it.copy(
                        state = PairingState.IDLE,
                        setupError = true,
                        setupErrorMessage = "Invalid server address. Use an http:// or https:// URL."
                    )
                }
                return@launch
            }

            // Clears any earlier error before the network calls, so a retry starts clean.
            stateFlow.update { it.copy(serverUrl = parsed, state = PairingState.WAITING, setupError = false, setupErrorMessage = null) }

            settingsRepo.updateSettings { s -> s.copy(backendUrl = parsed) }

            try {
                // If already paired, verify status then go to Connected.
                if (pairing.hasCredentials()) {
                    // Saved credentials that no longer report paired fall through to requesting a
                    // new code.
                    if (pairing.isPaired()) {
                        markPaired()
                        return@launch
                    }
                }

                // Otherwise, pair (generates a code) and wait/poll.
                val ticket = pairing.pairDevice()
                stateFlow.update {
                    it.copy(pairingCode = ticket.pairingCode, codeExpiresAt = ticket.codeExpiresAt)
                }
                pollPairing(ticket)
            } catch (e: SyncStateException) {
                // Treated as paired; go to Connected.
                markPaired()
            } catch (e: SyncStateErrorB) {
                stateFlow.update {
                    it.copy(
                        state = PairingState.IDLE,
                        setupError = true,
                        setupErrorMessage = e.message
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine instead of reaching the
                // generic catch below as an error.
                throw e
            } catch (e: Exception) {
                stateFlow.update {
                    it.copy(
                        state = PairingState.IDLE,
                        setupError = true,
                        setupErrorMessage = e.localizedMessage ?: e.javaClass.simpleName
                    )
                }
            }
        }
    }

    // Polls every 3 seconds; an expired code is replaced at most maxRefreshes times.
    private suspend fun pollPairing(initial: PairingTicket) {
        var ticket = initial
        var refreshesUsed = 0
        val maxRefreshes = 3

        while (true) {
            // An expiry that cannot be parsed becomes 0, which counts as already expired and
            // triggers a refresh.
            val epoch = runCatching { Instant.parse(ticket.codeExpiresAt).toEpochMilli() }.getOrDefault(0L)
            if (epoch <= System.currentTimeMillis()) {
                // Example: with three refreshes used, the fourth expiry ends polling, so at most
                // four codes are shown in total.
                if (refreshesUsed >= maxRefreshes) break
                // Only an explicit false keeps refreshing; true or null ends the loop.
                if (pairing.fetchPairedStatus() != false) break
                ticket = pairing.pairDevice()
                refreshesUsed++
                stateFlow.update {
                    it.copy(pairingCode = ticket.pairingCode, codeExpiresAt = ticket.codeExpiresAt)
                }
            }

            delay(3000)
            // The first paired check comes only after a 3-second wait.
            if (pairing.isPaired()) {
                markPaired()
                return
            }
        }

        // Reached after refreshes run out or the status check stops the loop; no message is set,
        // so the one cleared by connect stays null.
        stateFlow.update {
            it.copy(
                state = PairingState.IDLE,
                setupError = true
            )
        }
    }

    fun start() = connect()

    fun onServerUrlChange(value: String) = setServerUrl(value)

    /** Pairing counts as activity, so the wizard's grace window stays open while it runs. */
    fun userInteracted() {
        modeManager.extendGracePeriod()
    }

    private fun markPaired() {
        stateFlow.update { it.copy(state = PairingState.PAIRED, setupError = false, setupErrorMessage = null) }
        // Sync starts with whatever mode the controller holds at this moment.
        syncManager.start(modeManager.modeHolder.value)
    }
}
