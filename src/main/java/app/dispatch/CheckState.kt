package app.dispatch

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CheckState(val checker: UpdateChecker) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Main.immediate runs work
     * at once when already on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val running = AtomicBoolean(false)
    val resultFlow = MutableStateFlow<UpdateInfo?>(null)
    val results: StateFlow<UpdateInfo?> = resultFlow.asStateFlow()
    var lastUrl: String? = null
    var lastCheckMillis: Long = 0L
    /**
     * Set after a Failed result to select the five-minute retry.
     */
    var shortInterval: Boolean = false

    /** A check on each resume of the screen; ThrottledCheckJob keeps it to its interval. */
    fun onResume() {
        scope.launch(block = ThrottledCheckJob(this))
    }

    /** Hides the dialog and remembers the release; a forced update can't be dismissed. */
    fun dismiss() {
        resultFlow.value?.takeIf { !it.isForceUpdate }?.let {
            lastUrl = it.latestRelease.url
            resultFlow.value = null
        }
    }
}
