package app.ui.screens

import kotlinx.coroutines.delay

// Waits five seconds, then runs hide.
suspend fun DelayedHideAction(hide: () -> Unit) {
    // If the calling coroutine is cancelled during the delay, `hide` never runs.
    delay(5_000)
    hide()
}
