package ui.parent.remote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.children.AuthRepository
import app.children.PreferenceStore
import app.service.SettingsRepository
import com.dramenia.hooshyarak.remote.ParentApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ParentViewModel @Inject constructor(
    private val api: ParentApi,
    private val selected: PreferenceStore,
    private val session: AuthRepository,
    private val settingsRepo: SettingsRepository,
    private val billing: BillingRepository,
) : ViewModel() {

    /**
     * Starts in loading so the first frame shows progress before the first loadChildren call
     * finishes.
     */
    private val _state = MutableStateFlow(RemoteHomeUiState(loading = true))
    val state: StateFlow<RemoteHomeUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            billing.observeEntitlements().collect { entitlements ->
                _state.update { it.copy(entitlements = entitlements) }
                // Every entitlement emission, including the first, reloads the child list, so this
                // load can overlap the one started at the end of init.
                loadChildren()
            }
        }
        viewModelScope.launch {
            // distinctUntilChanged on the pair reacts only when the login flag or the user
            // actually changes.
            combine(
                session.isLoggedIn,
                session.user,
            ) { loggedIn, user -> loggedIn to user }
                .distinctUntilChanged()
                .collect { (_, user) ->
                    val phone = user?.phoneE164
                    // A null or blank number resets the field to an empty string, so the previous
                    // parent's number is not kept after sign-out.
                    if (phone.isNullOrBlank()) {
                        _state.update { it.copy(signedInParentPhone = "") }
                    } else {
                        _state.update { it.copy(signedInParentPhone = normalizePhone(phone)) }
                    }
                }
        }
        loadChildren()
    }

    fun resetState() {
        _state.update { it.copy(featureLocked = false, childLimitExceeded = false) }
    }

    fun dismissError() {
        // Only a dialog that actually added a child triggers a refetch; cancelling leaves the list
        // as is.
        val childAdded = _state.value.childAdded
        _state.update {
            it.copy(
                addChildDialogOpen = false,
                newChildLoginId = "",
                addChildError = null,
            )
        }
        if (childAdded) loadChildren()
    }

    fun checkChildLimit() {
        val entitlements = _state.value.entitlements
        // The feature check comes first, so a locked account gets featureLocked whatever its child
        // count.
        if (!entitlements.hasFeature("remote.parent")) {
            _state.update { it.copy(featureLocked = true) }
            return
        }
        val currentCount = _state.value.children.size
        // A negative limit means no limit.
        val max = entitlements.limitOrDefault(defaultValue = 1, name = "maxChildren").let { limit ->
            if (limit < 0) Int.MAX_VALUE else limit
        }
        // With the default limit of 1, one existing child gives 1 < 1 = false, so
        // childLimitExceeded is set.
        if (currentCount < max) {
            _state.update {
                it.copy(
                    addChildDialogOpen = true,
                    newChildName = "",
                    newChildLoginId = "",
                    addChildError = null,
                    childAdded = false,
                )
            }
        } else {
            _state.update { it.copy(childLimitExceeded = true) }
        }
    }

    fun loadChildren() {
        viewModelScope.launch {
            // Clears any earlier error so a retry starts clean.
            _state.update { it.copy(loading = true, error = null) }
            runCatching {
                val list = api.children()
                // coroutineScope waits for every row; if one fails, the whole load goes to
                // onFailure.
                val rows = coroutineScope {
                    list.map { c ->
                        async {
                            ChildRow(
                                id = c.id,
                                name = c.name,
                                deviceStatus = null,
                            )
                        }
                    }.map { it.await() }
                }
                rows
            }.onSuccess { rows ->
                _state.update { it.copy(loading = false, children = rows) }
            }.onFailure {
                // The error text is the exception message, which can be null.
                _state.update { s -> s.copy(loading = false, error = it.message) }
            }
        }
    }

    private companion object
}
