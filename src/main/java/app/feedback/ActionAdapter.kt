/*
 * Routes one Function1 call to one of many view-model actions, chosen by switchId and applied to
 * the bound receiver. Each branch casts the argument and receiver to the types it expects, so a
 * mismatch throws at the cast. Most branches rewrite an immutable UI state through a
 * read-copy-retry loop on the view model's state holder. Branches for ParentSettingsViewModel
 * build an update object for applyUpdate instead, and a few start a coroutine in viewModelScope.
 * Several normalize input first, by truncating, filtering digits or checking ranges, and some call
 * reload after the state has changed.
 */
package app.feedback

import app.ui.settings.ApplyStrictnessJob
import app.ui.settings.AccountUiState
import app.ui.settings.ParentSettingsViewModel
import app.ui.settings.ParentSettingsViewModel2
import app.ui.settings.PurchaseJob
import ui.parent.overrides.LimitsViewModel
import ui.parent.overrides.OverridesUiState
import ui.parent.overrides.PauseChoice
import ui.parent.remote.AddChildRequestContinuation
import ui.parent.remote.AuthUiState
import ui.parent.remote.FamilyHomeUiState
import ui.parent.remote.HomeViewModel
import ui.parent.remote.ParentViewModel
import ui.parent.remote.ProcessInputJob
import app.reports.AppUsageViewModel
import app.reports.ReportPeriod
import app.reports.ReportsUiState
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
import app.theme.ActionLambda
import usage.limit.RuleFunction
import launcher.GraphicsLayerLambda
import app.util2.AppHelpers
import app.util.NumberFormatter
import pin.PinGateViewModel2
import kotlin.jvm.internal.FunctionReferenceImpl as l_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Bound function reference shared by several view-model callbacks; switchId selects the target.
class ActionAdapter(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val switchId: Int
) : l_2(arity, receiver, ownerClass, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Ids 0 through 28 each have their own branch, and any other id, negative ones included,
        // falls through to the Char branch at the end.
        when (switchId) {
            0 -> {
                // Branches that cast with as String throw on a null argument; only branches 1, 2
                // and 14 cast to String? and accept null.
                val newValue = value as String
                val state = (receiver as AdminFeedbackViewModel).state
                // Reads the current state, builds a copy with the new password and a cleared
                // error, and repeats until i returns true for that old/new pair; the same loop
                // shape recurs in the branches below.
                while (true) {
                    val oldState = state.value as AdminFeedbackState
                    if (state.i(oldState, oldState.copy(password = newValue, error = null))) break
                }
            }
            1 -> {
                val newValue = value as String?
                val viewModel = receiver as AdminFeedbackViewModel
                val state = viewModel.state
                // Choosing the filter that is already set changes nothing and skips reload, so a
                // repeated selection costs no extra load.
                if ((state.value as AdminFeedbackState).statusFilter != newValue) {
                    while (true) {
                        val oldState = state.value as AdminFeedbackState
                        if (state.i(oldState, oldState.copy(statusFilter = newValue))) break
                    }
                    // reload runs only after the loop has stored the new status filter.
                    viewModel.reload()
                }
            }
            2 -> {
                val newValue = value as String?
                val viewModel = receiver as AdminFeedbackViewModel
                val state = viewModel.state
                // Same guard as branch 1, applied to the type filter.
                if ((state.value as AdminFeedbackState).typeFilter != newValue) {
                    while (true) {
                        val oldState = state.value as AdminFeedbackState
                        if (state.i(oldState, oldState.copy(typeFilter = newValue))) break
                    }
                    viewModel.reload()
                }
            }
            3 -> {
                val newValue = value as FeedbackKind
                val state = (receiver as FeedbackViewModel).mutableState
                while (true) {
                    val oldState = state.value as FeedbackUiState
                    if (state.i(oldState, oldState.copy(type = newValue))) break
                }
            }
            4 -> {
                val newValue = value as String
                // Caps the message at its first 1000 characters; a pasted 1200-character text
                // keeps characters 0 to 999.
                val message = newValue.take(1000)
                val state = (receiver as FeedbackViewModel).mutableState
                while (true) {
                    val oldState = state.value as FeedbackUiState
                    // Editing the message also clears any error and resets submitted to false.
                    if (state.i(oldState, oldState.copy(message = message, error = null, submitted = false))) break
                }
            }
            5 -> {
                // toInt drops any fraction, so a Double of 12.7 becomes 12.
                val newValue = (value as Number).toInt()
                val state = (receiver as LimitsViewModel).uiStateFlow
                while (true) {
                    val oldState = state.value as OverridesUiState
                    if (state.i(oldState, oldState.copy(extraMinutes = newValue))) break
                }
            }
            6 -> {
                val newValue = (value as Number).toInt()
                // Hands bounds of 15 and 240 to NumberFormatter.clamp before the result is stored
                // as the bedtime delay.
                val clamped = NumberFormatter.clamp(newValue, 15, 240)
                val state = (receiver as LimitsViewModel).uiStateFlow
                while (true) {
                    val oldState = state.value as OverridesUiState
                    if (state.i(oldState, oldState.copy(bedtimeDelayMinutes = clamped))) break
                }
            }
            7 -> {
                val newValue = value as PauseChoice
                val state = (receiver as LimitsViewModel).uiStateFlow
                while (true) {
                    val oldState = state.value as OverridesUiState
                    if (state.i(oldState, oldState.copy(pauseChoice = newValue))) break
                }
            }
            8 -> {
                val newValue = value as String
                val state = (receiver as ParentViewModel).uiState
                while (true) {
                    val oldState = state.value as FamilyHomeUiState
                    if (state.i(oldState, oldState.copy(newChildName = newValue))) break
                }
            }
            9 -> {
                val newValue = value as String
                val state = (receiver as ParentViewModel).uiState
                while (true) {
                    val oldState = state.value as FamilyHomeUiState
                    // The sanitized code keeps at most its first six characters, so "1234567" is
                    // stored as "123456".
                    if (state.i(oldState, oldState.copy(pairingCode = NumberFormatter.sanitize(newValue).take(6)))) break
                }
            }
            10 -> {
                val newValue = value as String
                val viewModel = receiver as ParentViewModel
                // When parseUrlPath returns null, nothing is launched and the state is left
                // untouched.
                AppHelpers.parseUrlPath(newValue)?.let { parsed ->
                    viewModel.viewModelScope.launch(block = AddChildRequestContinuation(viewModel, parsed, null))
                }
            }
            11 -> {
                val newValue = value as String
                // The phone is stored after toEnglishDigits, and any earlier error is cleared.
                val sanitized = HomeViewModel.toEnglishDigits(newValue)
                val state = (receiver as HomeViewModel).mutableState
                while (true) {
                    val oldState = state.value as AuthUiState
                    if (state.i(oldState, oldState.copy(phone = sanitized, error = null))) break
                }
            }
            12 -> {
                val newValue = value as String
                val digits = HomeViewModel.toEnglishDigits(newValue)
                // Keeps only characters for which Character.isDigit is true, then the first eight;
                // if toEnglishDigits yields "12-34 56789", the filter gives "123456789" and
                // take(8) gives "12345678".
                val otp = buildString {
                    for (ch in digits) {
                        if (Character.isDigit(ch)) {
                            append(ch)
                        }
                    }
                }.take(8)
                val state = (receiver as HomeViewModel).mutableState
                while (true) {
                    val oldState = state.value as AuthUiState
                    if (state.i(oldState, oldState.copy(otpCode = otp, error = null))) break
                }
            }
            13 -> {
                val newValue = value as String
                val viewModel = receiver as HomeViewModel
                AppHelpers.parseUrlPath(newValue)?.let { parsed ->
                    viewModel.viewModelScope.launch(block = ProcessInputJob(viewModel, parsed, null))
                }
            }
            14 -> {
                // Null is accepted here and stored as-is in appFilter.
                val newValue = value as String?
                val state = (receiver as AppUsageViewModel).uiState
                while (true) {
                    val oldState = state.value as ReportsUiState
                    if (state.i(oldState, oldState.copy(appFilter = newValue))) break
                }
            }
            15 -> {
                val newValue = value as ReportPeriod
                val viewModel = receiver as AppUsageViewModel
                val uiState = viewModel.uiState
                val maxHistoryDays = (uiState.value as ReportsUiState).maxHistoryDays
                // A negative maxHistoryDays skips the history check, and the period is applied
                // directly.
                if (maxHistoryDays >= 0) {
                    // The when covers all three ReportPeriod values, so requiredDays is always 1,
                    // 7 or 30.
                    val requiredDays = when (newValue) {
                        ReportPeriod.TODAY -> 1
                        ReportPeriod.WEEK -> 7
                        ReportPeriod.MONTH -> 30
                    }
                    // The chosen period needs more history than is available
                    if (requiredDays > maxHistoryDays) {
                        // With maxHistoryDays 7, MONTH needs 30 days, which is more than 7, so
                        // only showAll becomes true; range stays as it was and reload is not
                        // called.
                        while (true) {
                            val oldState = uiState.value as ReportsUiState
                            if (uiState.i(oldState, oldState.copy(showAll = true))) break
                        }
                        return Unit
                    }
                }
                // With maxHistoryDays 7, WEEK needs 7 days, and 7 > 7 is false, so the new range
                // is stored with loading set to true.
                while (true) {
                    val oldState = uiState.value as ReportsUiState
                    if (uiState.i(oldState, oldState.copy(range = newValue, loading = true))) break
                }
                // reload runs after loading has been set, so the state already shows loading when
                // it starts.
                viewModel.reload()
            }
            16 -> {
                val newValue = value as String
                val state = (receiver as ParentSettingsViewModel2).uiState
                while (true) {
                    val oldState = state.value as AccountUiState
                    // The phone input is normalized with normalizeDigits, and any earlier error is
                    // cleared.
                    if (state.i(oldState, oldState.copy(phoneInput = ParentSettingsViewModel2.normalizeDigits(newValue), error = null))) break
                }
            }
            17 -> {
                val newValue = value as String
                // Same digit filter and eight-digit cap as branch 12, but using normalizeDigits
                // and writing to AccountUiState.
                val digits = ParentSettingsViewModel2.normalizeDigits(newValue)
                val otp = buildString {
                    for (ch in digits) {
                        if (Character.isDigit(ch)) {
                            append(ch)
                        }
                    }
                }.take(8)
                val state = (receiver as ParentSettingsViewModel2).uiState
                while (true) {
                    val oldState = state.value as AccountUiState
                    if (state.i(oldState, oldState.copy(otpCode = otp, error = null))) break
                }
            }
            18 -> {
                val newValue = value as String
                val viewModel = receiver as ParentSettingsViewModel2
                // As in branches 10 and 13, a null parse result launches nothing.
                AppHelpers.parseUrlPath(newValue)?.let { parsed ->
                    viewModel.viewModelScope.launch(block = PurchaseJob(viewModel, parsed, null))
                }
            }
            19 -> {
                // Branches 19 to 27 pass the value to applyUpdate wrapped in a shared update
                // class, with a different constructor integer in each branch.
                val newValue = value as Theme
                (receiver as ParentSettingsViewModel).applyUpdate(ActionLambda(newValue, 18))
            }
            20 -> {
                val newValue = value as CalendarType
                (receiver as ParentSettingsViewModel).applyUpdate(
                    ActionLambda(newValue, 17)
                )
            }
            21 -> {
                val newValue = (value as Number).toInt()
                (receiver as ParentSettingsViewModel).applyUpdate(
                    RuleFunction(newValue, 2)
                )
            }
            22 -> {
                val newValue = (value as Number).toInt()
                // Values outside 1..7, such as 0 or 8, are ignored with no update at all.
                if (newValue in 1..7) {
                    (receiver as ParentSettingsViewModel).applyUpdate(
                        RuleFunction(newValue, 3)
                    )
                }
            }
            23 -> {
                val booleanValue = value as Boolean
                (receiver as ParentSettingsViewModel).applyUpdate(
                    GraphicsLayerLambda(booleanValue, 6)
                )
            }
            24 -> {
                val booleanValue = value as Boolean
                (receiver as ParentSettingsViewModel).applyUpdate(
                    GraphicsLayerLambda(booleanValue, 3)
                )
            }
            25 -> {
                val booleanValue = value as Boolean
                (receiver as ParentSettingsViewModel).applyUpdate(
                    GraphicsLayerLambda(booleanValue, 2)
                )
            }
            26 -> {
                val booleanValue = value as Boolean
                (receiver as ParentSettingsViewModel).applyUpdate(
                    GraphicsLayerLambda(booleanValue, 5)
                )
            }
            27 -> {
                val booleanValue = value as Boolean
                (receiver as ParentSettingsViewModel).applyUpdate(
                    GraphicsLayerLambda(booleanValue, 4)
                )
            }
            28 -> {
                val newValue = value as BehaviourOption
                val viewModel = receiver as ParentSettingsViewModel
                // No state is changed here; the chosen option goes to ApplyStrictnessJob, run as a
                // coroutine in viewModelScope.
                viewModel.viewModelScope.launch(block = ApplyStrictnessJob(viewModel, newValue, null))
            }
            else -> {
                // Fallback for any switchId not matched above; the argument must be a Char, which
                // is forwarded to onCharInput.
                val newValue = value as Char
                (receiver as PinGateViewModel2).onCharInput(newValue)
            }
        }
        // Every branch ends in Unit, including the early return in branch 15.
        return Unit
    }
}
