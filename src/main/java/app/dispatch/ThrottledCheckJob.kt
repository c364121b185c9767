/*
 * Runs one update check at a time, only after the interval since the last attempt has passed, on
 * the IO dispatcher, and feeds the result back into CheckState.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThrottledCheckJob(private val state: CheckState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A call that arrives while another check is running returns at once rather than waiting.
        if (!state.running.compareAndSet(false, true)) return
        try {
            val now = System.currentTimeMillis()
            // After a failed check retry in 5 minutes, otherwise check every 6 hours.
            val interval = if (state.shortInterval) 300_000L else 21_600_000L
            if (state.lastCheckMillis == 0L || now - state.lastCheckMillis >= interval) {
                // The time is set before the check, so a failure also delays the next try: failed
                // at t, next allowed at t + 300000.
                state.lastCheckMillis = now
                val result = withContext(Dispatchers.IO, CheckLauncher(state))
                when (result) {
                    UpdateCheckResult.Failed -> state.shortInterval = true
                    UpdateCheckResult.UpToDate -> {
                        state.shortInterval = false
                        state.resultFlow.value = null
                    }
                    is UpdateCheckResult.Available -> {
                        state.shortInterval = false
                        val info = result.info
                        // A release dismissed earlier keeps its url in lastUrl and stays hidden
                        // unless forced.
                        if (info.isForceUpdate || info.latestRelease.url != state.lastUrl) {
                            state.resultFlow.value = info
                        }
                    }
                }
            }
        } finally {
            state.running.set(false)
        }
    }
}
