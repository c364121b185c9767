/*
 * Maps an integer kind to one action on one of several view models, so a single function object
 * can serve as a no-argument callback for many controls. The receiver is cast to the type the kind
 * expects, and a receiver of another type throws ClassCastException when invoked. Each branch
 * calls a view model method, updates a state flow, or cancels a job, or it launches a coroutine
 * block in viewModelScope, often after checking input and marking the state busy. Launched blocks
 * receive values read here, so they work on the state as it was at invocation.
 */
package app.feedback

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.parent.overrides.ExtraTimeAction
import ui.parent.overrides.LimitsViewModel
import ui.parent.overrides.ResetLimitsAction
import ui.parent.overrides.ScheduledPauseAction
import ui.parent.remote.ActionRequestLambda
import ui.parent.remote.ClearSessionCoroutine
import ui.parent.remote.HomeViewModel
import ui.parent.remote.ParentViewModel
import ui.parent.remote.PairNewChildContinuation
import ui.parent.remote.RefreshSyncContinuation
import ui.parent.remote.SendOtpCoroutine
import app.reports.AppUsageViewModel

// Bound action of a view model; [kind] selects which action runs on [receiver].
class ViewModelActionRef(
    val receiver: Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as AdminFeedbackViewModel
                val current = viewModel.state.value
                // This is the paging guard. With 20 items of 45 a page loads, but at 45 of 45, or
                // while a first load or another page is running, nothing happens. Repeated
                // triggers therefore cannot start overlapping page loads.
                if (current.gate == AdminState.ADMIN && !current.loading && !current.loadingMore && current.items.size < current.total) {
                    viewModel.viewModelScope.launch(block = LoadAdminFeedbackPage(viewModel, current))
                }
            }
            1 -> {
                val viewModel = receiver as AdminFeedbackViewModel
                val state = viewModel.state
                val current = state.value
                // Only the phone is trimmed. The password is checked for blank and passed on
                // unchanged, so spaces inside or around it are kept.
                val phone = current.phone.trim()
                if (!phone.isBlank() && !current.password.isBlank() && !current.loginBusy) {
                    // loginBusy is set before the launch, so a second invocation while the job
                    // runs fails the guard above. Any earlier loginError is cleared at the same
                    // time.
                    state.update { it.copy(loginBusy = true, loginError = null) }
                    viewModel.viewModelScope.launch(block = SaveTokensCoroutine(viewModel, phone, current.password))
                }
            }
            2, 3 -> (receiver as AdminFeedbackViewModel).checkAccess()
            4 -> (receiver as AdminFeedbackViewModel).refresh()
            5, 7 -> (receiver as FeedbackViewModel).loadFeedback()
            6 -> {
                val viewModel = receiver as FeedbackViewModel
                val state = viewModel.mutableState
                val current = state.value
                val message = current.message.trim()
                // Validation uses the trimmed text. Input of only spaces counts as EMPTY, and a
                // message of 1001 characters after trimming is TOO_LONG while 1000 passes.
                if (message.isEmpty()) {
                    state.update { it.copy(error = ValidationError.EMPTY) }
                } else if (message.length > 1000) {
                    state.update { it.copy(error = ValidationError.TOO_LONG) }
                } else if (!current.busy) {
                    // submitted is reset so that an earlier success is not shown while this
                    // submission runs.
                    state.update { it.copy(busy = true, error = null, submitted = false) }
                    viewModel.viewModelScope.launch(block = SubmitFeedbackCoroutine(current, viewModel, message))
                }
            }
            8 -> (receiver as LimitsViewModel).apply { viewModelScope.launch(block = ExtraTimeAction(this)) }
            9 -> (receiver as LimitsViewModel).apply { viewModelScope.launch(block = ResetLimitsAction(this)) }
            10 -> (receiver as LimitsViewModel).apply { viewModelScope.launch(block = ScheduledPauseAction(this)) }
            11, 12, 14 -> (receiver as ParentViewModel).dismissError()
            13 -> {
                val viewModel = receiver as ParentViewModel
                val current = viewModel.uiState.value
                // Pairing needs only a non-blank name. The coroutine gets the snapshot read before
                // the update, so its isLoading still holds the earlier value.
                if (!current.newChildName.isBlank()) {
                    viewModel.uiState.update { it.copy(isLoading = true, error = null) }
                    viewModel.viewModelScope.launch(block = PairNewChildContinuation(viewModel, current))
                }
            }
            15, 17 -> (receiver as ParentViewModel).checkChildLimit()
            16 -> (receiver as ParentViewModel).apply { viewModelScope.launch(block = RefreshSyncContinuation(this)) }
            18, 19 -> (receiver as ParentViewModel).resetState()
            20 -> {
                val viewModel = receiver as HomeViewModel
                val state = viewModel.mutableState
                // The phone passes through HomeViewModel.toEnglishDigits and is trimmed before
                // both the blank check and the OTP request, so the checked and sent values are the
                // same string.
                val phone = HomeViewModel.toEnglishDigits(state.value.phone).trim()
                if (!phone.isBlank()) {
                    state.update { it.copy(busy = true, errorMessage = null) }
                    viewModel.viewModelScope.launch(block = SendOtpCoroutine(viewModel, phone))
                }
            }
            21 -> {
                val viewModel = receiver as HomeViewModel
                val state = viewModel.mutableState
                val current = state.value
                val phone = HomeViewModel.toEnglishDigits(current.phone).trim()
                val otp = HomeViewModel.toEnglishDigits(current.otpCode).trim()
                state.update { it.copy(busy = true, errorMessage = null) }
                viewModel.viewModelScope.launch(block = ActionRequestLambda(viewModel, phone, otp))
            }
            22 -> (receiver as HomeViewModel).apply {
                // Any job held in settings is cancelled first. The phone field is then kept while
                // the OTP code, sent flag, countdown and error are cleared together.
                settings?.cancel(null)
                mutableState.update { it.copy(otpCode = "", otpSent = false, resendCountdownSec = 0, errorMessage = null) }
            }
            23 -> (receiver as HomeViewModel).apply { viewModelScope.launch(block = ClearSessionCoroutine(this)) }
            // Only rangeLoading is cleared here. No reload is started.
            24 -> (receiver as AppUsageViewModel).uiState.update { it.copy(rangeLoading = false) }
            25 -> {
                val viewModel = receiver as app.ui.settings.ParentSettingsViewModel2
                val state = viewModel.uiState
                val phone = app.ui.settings.ParentSettingsViewModel2.normalizeDigits(state.value.phoneInput).trim()
                if (!phone.isBlank()) {
                    state.update { it.copy(busy = true, errorMessage = null) }
                    viewModel.viewModelScope.launch(block = app.ui.settings.RequestOtpJob(viewModel, phone))
                }
            }
            26 -> {
                val viewModel = receiver as app.ui.settings.ParentSettingsViewModel2
                val state = viewModel.uiState
                val current = state.value
                val phone = app.ui.settings.ParentSettingsViewModel2.normalizeDigits(current.phoneInput).trim()
                val code = app.ui.settings.ParentSettingsViewModel2.normalizeDigits(current.otpCode).trim()
                // Both inputs are normalized and trimmed before checking. For example, a code of
                // 123 is rejected and 1234 proceeds, and longer codes also pass because only a
                // minimum length of 4 is enforced.
                if (!phone.isBlank() && code.length >= 4) {
                    state.update { it.copy(busy = true, errorMessage = null) }
                    viewModel.viewModelScope.launch(block = app.ui.settings.BillingConfigFetcher(viewModel, phone, code))
                }
            }
            27 -> (receiver as app.ui.settings.ParentSettingsViewModel2).apply {
                // This mirrors kind 22 for the settings screen, cancelling loadJob, if present,
                // before resetting the OTP fields.
                loadJob?.cancel(null)
                uiState.update { it.copy(otpCode = "", otpSent = false, resendCountdownSec = 0, errorMessage = null) }
            }
            // Kind 28 unlocks the profiles state. Any kind not listed, such as 29 or a negative
            // value, falls to the last branch, which casts the receiver to ProfileViewModel and
            // clears limitReached.
            28 -> (receiver as app.ui.settings.ProfilesViewModel).mutableUiState.update { it.copy(locked = false) }
            else -> (receiver as app.ui.settings.ProfileViewModel).uiState.update { it.copy(limitReached = false) }
        }
    }
}
