/*
 * Keeps the family home screen's state in one MutableStateFlow, exposed read-only as state and
 * mutable as uiState and _uiState for the top-level helpers that receive this view model.
 * Entitlement updates and the signed-in user's phone are collected into that state, and the
 * children list is loaded from the api with a generation guard so only the newest load lands.
 * Dialog actions for adding a child, upgrading and pairing flip flags in the state, while the
 * asynchronous work is handed to helper functions in viewModelScope.
 */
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
class ParentViewModel @Inject internal constructor(
    internal val api: ParentApi,
    private val selected: PreferenceStore,
    internal val session: AuthRepository,
    internal val settingsRepo: SettingsRepository,
    internal val billing: BillingRepository,
) : ViewModel() {

    /**
     * Starts with loading = true so the screen shows progress before the first children load
     * finishes.
     */
    private val _state = MutableStateFlow(FamilyHomeUiState(loading = true))
    val state: StateFlow<FamilyHomeUiState> = _state.asStateFlow()

    /** Counts loadChildren calls; only the newest load writes its result into the state. */
    private var loadGeneration = 0

    /**
     * Every entitlements emission is copied into state and starts a fresh children load; together
     * with the load at the end of this block, construction can start several loads, and the
     * generation guard keeps only the last one's result.
     */
    init {
        viewModelScope.launch {
            billing.observeEntitlements().collect { entitlements ->
                _state.update { it.copy(entitlements = entitlements) }
                loadChildren()
            }
        }
        viewModelScope.launch {
            combine(
                session.isLoggedIn,
                session.user,
            ) { loggedIn, user -> loggedIn to user }
                .distinctUntilChanged()
                .collect { (_, user) ->
                    val phone = user?.phoneE164
                    // distinctUntilChanged drops repeated (loggedIn, user) pairs, but only the
                    // user's phone is used: a null user or blank phone gives an empty
                    // signedInParentPhone, otherwise the normalized phone.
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
        _state.update { it.copy(remoteUpsell = false, upgradeDialogOpen = false) }
    }

    fun dismissError() {
        // pairingDone is read before the dialog fields are cleared; if a child was paired, the
        // list is reloaded so it shows up. pairingDone itself stays as it was until
        // checkChildLimit resets it on the next open.
        val childAdded = _state.value.pairingDone
        _state.update {
            it.copy(
                addDialogOpen = false,
                pairingCode = "",
                pairingError = null,
            )
        }
        if (childAdded) loadChildren()
    }

    fun checkChildLimit() {
        val entitlements = _state.value.entitlements
        // Without the remote.parent feature, the upsell flag is raised and the child limit is
        // never checked.
        if (!entitlements.hasFeature("remote.parent")) {
            _state.update { it.copy(remoteUpsell = true) }
            return
        }
        val currentCount = _state.value.children.size
        // A negative limit means no limit.
        val max = entitlements.limitOrDefault(defaultValue = 1, name = "maxChildren").let { limit ->
            if (limit < 0) Int.MAX_VALUE else limit
        }
        // Example: maxChildren 3 with 3 children gives 3 < 3 false, so the upgrade dialog opens;
        // with 2 children the add dialog opens with name, code, error and done reset. A missing
        // limit counts as 1 and -1 becomes Int.MAX_VALUE.
        if (currentCount < max) {
            _state.update {
                it.copy(
                    addDialogOpen = true,
                    newChildName = "",
                    pairingCode = "",
                    pairingError = null,
                    pairingDone = false,
                )
            }
        } else {
            _state.update { it.copy(upgradeDialogOpen = true) }
        }
    }

    fun loadChildren() {
        // Each call takes a new generation number, and its coroutine writes rows or the error only
        // if no later call has started. Example: calls 1 and 2 overlap and call 1 finishes last;
        // it sees 1 != 2 and drops its result.
        val generation = ++loadGeneration
        viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            runCatching {
                val list = api.children()
                val rows = loadAllChildren(this@ParentViewModel, list)
                rows
            }.onSuccess { rows ->
                if (generation == loadGeneration) _state.update { it.copy(loading = false, children = rows) }
            }.onFailure {
                if (generation == loadGeneration) _state.update { s -> s.copy(loading = false, error = it.message) }
            }
        }
    }

    /** The screen's state as its writers use it (dialog fields, pairing, the settings collector). */
    internal val _uiState: MutableStateFlow<FamilyHomeUiState> get() = _state
    /**
     * Same flow as state but mutable, so any holder of the view model can write the screen state
     * directly.
     */
    val uiState: MutableStateFlow<FamilyHomeUiState> get() = _state

    /** The selected child and device, saved once a new child's device is paired. */
    internal val selectedChild: PreferenceStore get() = selected

    /**
     * Runs after the first init block because Kotlin runs initializers in declaration order;
     * observeChildren receives the whole view model.
     */
    init {
        viewModelScope.launch { observeChildren(this@ParentViewModel) }
    }

    fun openAddDialog() = checkChildLimit()

    fun closeAddDialog() = dismissError()

    fun closeUpgradeDialog() = resetState()

    /** Creates the child named in the dialog and claims the pairing code for it. */
    fun createAndPair() {
        val current = _state.value
        // Does nothing for a blank name or while a pairing is in flight. pairingBusy is set before
        // launching, so a second tap returns here; pairNewChild gets the snapshot taken before
        // that update.
        if (current.newChildName.isBlank() || current.pairingBusy) return
        _state.update { it.copy(pairingBusy = true, pairingError = null) }
        viewModelScope.launch { pairNewChild(this@ParentViewModel, current) }
    }

    fun onNewChildNameChange(value: String) = _state.update { it.copy(newChildName = value) }

    /** The pairing code is six characters at most. */
    fun onPairingCodeChange(value: String) = _state.update { it.copy(pairingCode = value.trim().take(6)) }

    /** A typed server address is stored as the app's server setting. */
    fun onServerUrlChange(value: String) {
        // The field always shows what was typed; only a non-blank value, trimmed, goes to
        // addChildRequest, in a new coroutine for each change.
        _state.update { it.copy(serverUrl = value) }
        if (value.isNotBlank()) viewModelScope.launch { addChildRequest(this@ParentViewModel, value.trim()) }
    }

    fun removeChild(childId: String) {
        viewModelScope.launch { deleteChild(this@ParentViewModel, childId) }
    }

    fun logout() {
        viewModelScope.launch { refreshSync(this@ParentViewModel) }
    }

    private companion object
}
