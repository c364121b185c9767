package ui.parent.remote

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun RemoteViewModel.SaveSettingJob(key: String, enabled: Boolean) {
    // A failed save is swallowed, so the reload below runs either way.
    runCatching { commands.saveFlag(key, enabled) }
    loadChildData()
}

/** Approves or denies the time request [requestId] on the server, then reloads the child's data. */
fun RemoteViewModel.decideTimeRequest(requestId: String, approve: Boolean) {
    viewModelScope.launch { SaveSettingJob(requestId, approve) }
}
