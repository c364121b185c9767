/*
 * Refreshes the family devices screen state: it first marks the state as loading, then branches on
 * whether the session is logged in. When logged out, it publishes a signed-out state and, if
 * pairing credentials exist, the local link status. When logged in, it reads the pairing state,
 * loads family, devices and profiles, and writes either the data or an error outcome. Each write
 * uses update on the view model's mutable state, so each step replaces only the fields it names.
 */
package app.devicefamily

import app.mode.ModeController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

/**
 * Reads the local device's pairing state and loads the family data into [FamilyDevicesViewModel]'s state.
 */
internal class RefreshDeviceStateCoroutine(
    private val viewModel: FamilyDevicesViewModel,
) {
    suspend operator fun invoke() {
        // Clearing the old error keeps a stale message from showing during the new load.
        viewModel.mutableState.update { it.copy(loading = true, error = null) }

        val me = if (viewModel.session.auth.isLoggedIn) {
            // Any getMe failure becomes null, which below counts as an unlinked device with no id.
            if (viewModel.pairing.hasCredentials()) runCatching { viewModel.pairing.getMe() }.getOrNull() else null
        } else {
            // Logged out: only the local pairing state can be shown.
            viewModel.mutableState.update {
                it.copy(
                    loading = false,
                    signedOut = true,
                    noFamily = false,
                    error = null,
                    childSide = viewModel.modeManager.isModeActiveNow,
                )
            }
            if (viewModel.pairing.hasCredentials()) {
                val meLoggedOut = runCatching { viewModel.pairing.getMe() }.getOrNull()
                viewModel.mutableState.update {
                    it.copy(
                        thisDeviceLinked = meLoggedOut?.paired == true,
                        thisDeviceId = meLoggedOut?.deviceId,
                    )
                }
            }
            // Returning skips the family load, so family, devices and profiles keep their previous
            // values.
            return
        }

        val isDevicePaired = me?.paired == true
        val localDeviceId = me?.deviceId

        // The load runs inside runCatching, so any failure but a cancellation lands in result and
        // is handled below instead of propagating.
        val result = runCatching { coroutineScope { loadFamilyData(viewModel) } }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }

        val data = result.getOrNull()
        if (data != null) {
            viewModel.mutableState.update {
                // Success clears signedOut and noFamily, so the screen leaves either state.
                it.copy(
                    loading = false,
                    signedOut = false,
                    noFamily = false,
                    error = null,
                    family = data.first,
                    devices = data.second,
                    profiles = data.third,
                    thisDeviceLinked = isDevicePaired,
                    thisDeviceId = localDeviceId,
                    childSide = viewModel.modeManager.isModeActiveNow,
                )
            }
        } else {
            val error = result.exceptionOrNull()
            val httpError = error as? HttpException
            // Only an HTTP error whose body contains NO_FAMILY counts as no family, and then no
            // error message is shown.
            val noFamily = httpError?.let { viewModel.readErrorBody(it).contains("NO_FAMILY") } ?: false
            viewModel.mutableState.update {
                // A 401 sets signedOut; any other failure leaves it false.
                it.copy(
                    loading = false,
                    noFamily = noFamily,
                    signedOut = httpError?.code() == 401,
                    error = if (noFamily) null else viewModel.errorMessage(error!!),
                    thisDeviceLinked = isDevicePaired,
                    thisDeviceId = localDeviceId,
                    childSide = viewModel.modeManager.isModeActiveNow,
                )
            }
        }
    }
}
