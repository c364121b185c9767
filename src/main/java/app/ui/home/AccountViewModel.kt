package app.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.children.SessionStore
import com.dramenia.hooshyarak.remote.ParentApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Admin access (AdminAccessViewModel_HiltModules): whether the signed-in account may open the
 * feedback inbox. It is asked of the server (v1/account/me, role ADMIN) each time a session
 * starts, and dropped when the session ends; a failed check grants nothing.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val api: ParentApi,
    private val sessionStore: SessionStore,
) : ViewModel() {

    val isActive = MutableStateFlow(false)

    /** True while a signed-in admin is on this device; the home and settings show the inbox entry. */
    val loggedIn: StateFlow<Boolean> = isActive.asStateFlow()

    init {
        // As app/di/StateCollector's key 8: a session checks again, no session only clears.
        viewModelScope.launch {
            sessionStore.loggedInFlow.collect { signedIn -> if (signedIn) refresh() else isActive.value = false }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            isActive.value = runCatching { api.me().role == "ADMIN" }.getOrDefault(false)
        }
    }
}
