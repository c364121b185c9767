package ui.parent.remote

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The child detail's controls, each a command to the child's device (see app/sync/CommandHandler).

fun RemoteViewModel.lockDevice() = sendCommand("LOCK_NOW")

fun RemoteViewModel.unlockDevice() = sendCommand("UNLOCK")

/** Pauses the device's limits for [minutes]. Like [RemoteViewModel.sendCommand], with the minutes as payload. */
fun RemoteViewModel.extendTime(minutes: Int) {
    viewModelScope.launch {
        state.update { it.copy(busy = true) }
        val result = runCatching { commands.fetchRequests("PAUSE_LIMITS", mapOf("minutes" to minutes.toString())) }
        state.update { it.copy(actionFeedback = result.fold({ "PAUSE_LIMITS" }, { e -> e.message }), busy = false) }
        loadChildData()
    }
}

/** Deletes the child on the server; [onRemoved] runs only when that succeeded. */
fun RemoteViewModel.removeChild(onRemoved: () -> Unit) {
    viewModelScope.launch {
        state.update { it.copy(busy = true) }
        val result = runCatching { api.deleteChild(childId) }
        state.update { it.copy(busy = false, actionFeedback = result.exceptionOrNull()?.message) }
        if (result.isSuccess) onRemoved()
    }
}
