/*
 * Calls session.verifyOtp with the device and action, then clears busy; success also cancels any
 * countdown, failure also stores errorMessage(e).
 */
package ui.parent.remote

internal suspend fun HomeViewModel.sendActionRequest(deviceId: String, actionType: String) {
    runCatching { session.verifyOtp(deviceId, actionType) }
        .onSuccess {
            countdownJob?.cancel()
            // Retries compare-and-set until no concurrent update intervened, keeping other fields
            // intact.
            while (true) {
                val current = mutableState.value
                if (mutableState.compareAndSet(current, current.copy(busy = false))) break
            }
        }
        .onFailure { e ->
            while (true) {
                val current = mutableState.value
                if (mutableState.compareAndSet(current, current.copy(busy = false, errorMessage = errorMessage(e)))) break
            }
        }
}
