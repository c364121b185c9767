/*
 * Routes single-argument UI callbacks to view-model actions. One adapter class carries a receiver
 * and an integer kind, and invoke casts both the receiver and the argument according to that kind.
 * Most kinds rebuild an immutable state object held in a view model's state flow with a read,
 * copy, compare-and-set loop, so a concurrent write causes a retry rather than being overwritten.
 * Several kinds clamp numeric input first. The others forward to a view-model method or launch a
 * coroutine in viewModelScope, and a kind paired with the wrong receiver fails with
 * ClassCastException.
 */
package app.jobs

import onboarding.DeviceMode
import app.parent.AppListViewModel
import app.parent.ControlsViewModel as ParentControlsViewModel
import app.parent.GroupMode
import app.parent.GlobalRulesUiState
import app.parent.CategoryFilter
import app.parent.QueryFilter
import app.parent.LayoutChoice
import parent.AccessLevelCallback
import parent.RulesState
import app.devicefamily.FamilyDevicesViewModel
import app.devicefamily.RemoveFamilyMemberCoroutine
import app.feedback.AdminFeedbackViewModel
import app.feedback.AdminFeedbackUiState
import app.feedback.LoadTicketDetail
import onboarding.FinishOnboardingContinuation
import onboarding.ShowMessageContinuation
import onboarding.OnboardingUiState
import children.ControlsViewModel
import children.ModeOption
import onboarding.PairingViewModel
import ui.parent.overrides.LimitsViewModel
import ui.parent.overrides.SetEnabledAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl as l_2

// Bound function reference that dispatches to one of several view-model callbacks, chosen by kind.
final class ViewModelCallbackAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Int) : l_2(arity, receiver, owner, name, signature, flags), Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        // kind is fixed at construction, so an instance always takes the same branch; any kind not
        // listed, including negatives, falls to the else branch.
        when (kind) {
            0 -> (receiver as ChildJobNode).onCancelled(p as Throwable?)
            1 -> { val onModeApplied = p as ModeOption
                   val vm = receiver as ControlsViewModel
                   // The copy records the chosen mode and recomputes the app list for it through
                   // resolveModes; a failed compare-and-set means another writer got in first, and
                   // the loop rebuilds from the newer value.
                   while (true) { val old = vm.state.value as OnboardingUiState
                       if (vm.state.compareAndSet(old, old.copy(apps = ControlsViewModel.resolveModes(old.apps, onModeApplied), deviceMode = onModeApplied))) { break } } }
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            2 -> { val onDone = p as DeviceMode; val vm = receiver as ControlsViewModel; vm.viewModelScope.launch(block = FinishOnboardingContinuation(vm, onDone, null)) }
            3 -> { val msg = p as String; val vm = receiver as ControlsViewModel
                   while (true) { val old = vm.state.value as OnboardingUiState
                       if (vm.state.compareAndSet(old, old.copy(error = msg))) { break } }
                   // By this point the state already carries the error text that
                   // ShowMessageContinuation receives.
                   vm.viewModelScope.launch(block = ShowMessageContinuation(vm, msg, null)) }
            // Kinds 4 and 5 perform the same action.
            4 -> (receiver as PairingViewModel).setServerUrl(p as String)
            5 -> (receiver as PairingViewModel).setServerUrl(p as String)
            // Kinds 6 to 9 pass the argument straight to AppListViewModel setters, cast to each
            // setter's type.
            6 -> (receiver as AppListViewModel).setSearchQuery(p as String)
            7 -> (receiver as AppListViewModel).setScopeFilter(p as QueryFilter)
            8 -> (receiver as AppListViewModel).setAccessFilter(p as LayoutChoice)
            9 -> (receiver as AppListViewModel).setStatusFilter(p as CategoryFilter)
            10 -> { val checked = p as Boolean; val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(schedaEnabled = checked))) { break } } }
            // Number.toInt truncates and the result is clamped to 15..1440, so 30.7 becomes 30, 10
            // becomes 15 and 2000 becomes 1440.
            11 -> { val minutes = (p as Number).toInt(); val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(browserEditMinutes = minutes.coerceIn(15, 1440)))) { break } } }
            12 -> { val checked = p as Boolean; val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(breaksEnabled = checked))) { break } } }
            13 -> { val g = p as Boolean; val ui = (receiver as ParentControlsViewModel).uiState
                    // The lock check reads the state once, outside the retry loop. Turning the
                    // switch on while breaks are locked stores nothing and expands the BREAKS
                    // group instead; turning it off, or on once unlocked, writes breaksAllowed.
                    if (g && !ui.value.breaksUnlocked) { while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(expandedGroup = GroupMode.BREAKS))) { break } } }
                    else { while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(breaksAllowed = g))) { break } } } }
            14 -> { val minutes = (p as Number).toInt(); val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        // Clamped to 15..360, so 400 becomes 360.
                        if (ui.compareAndSet(old, old.copy(escalMaxMinutes = minutes.coerceIn(15, 360)))) { break } } }
            15 -> { val minutes = (p as Number).toInt(); val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        // Clamped to 5..60, so 3 becomes 5.
                        if (ui.compareAndSet(old, old.copy(escalStepMinutes = minutes.coerceIn(5, 60)))) { break } } }
            16 -> { val g = p as Boolean; val ui = (receiver as ParentControlsViewModel).uiState
                    // Same gate as kind 13, applied to the category group and categoryAllowed.
                    if (g && !ui.value.categoryUnlocked) { while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(expandedGroup = GroupMode.CATEGORY))) { break } } }
                    else { while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(categoryAllowed = g))) { break } } } }
            // Kinds 17 and 18 use different ranges, 15..240 and 5..120, so an input of 250 is
            // stored as 240 and 120 respectively.
            17 -> { val minutes = (p as Number).toInt(); val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(breakPaidDailyMinutes = minutes.coerceIn(15, 240)))) { break } } }
            18 -> { val minutes = (p as Number).toInt(); val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(breakFreeMaxMinutes = minutes.coerceIn(5, 120)))) { break } } }
            // Kinds 19 to 21 store one switch value each, unchanged.
            19 -> { val checked = p as Boolean; val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(familyFilter = checked))) { break } } }
            20 -> { val checked = p as Boolean; val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(profileAlignWarn = checked))) { break } } }
            21 -> { val checked = p as Boolean; val ui = (receiver as ParentControlsViewModel).uiState
                    while (true) { val old = ui.value as GlobalRulesUiState
                        if (ui.compareAndSet(old, old.copy(removeOnReset = checked))) { break } } }
            // Kinds 22 to 24 update RulesState held by an AccessLevelCallback rather than
            // GlobalRulesUiState.
            22 -> { val checked = p as Boolean; val ui = (receiver as AccessLevelCallback).state
                    while (true) { val old = ui.value as RulesState
                        if (ui.compareAndSet(old, old.copy(notifyMuted = checked))) { break } } }
            23 -> { val minutes = (p as Number).toInt(); val ui = (receiver as AccessLevelCallback).state
                    while (true) { val old = ui.value as RulesState
                        // Clamped to 5..1440, so 0 becomes 5.
                        if (ui.compareAndSet(old, old.copy(tickMinutes = minutes.coerceIn(5, 1440)))) { break } } }
            24 -> { val minutes = (p as Number).toInt(); val ui = (receiver as AccessLevelCallback).state
                    while (true) { val old = ui.value as RulesState
                        if (ui.compareAndSet(old, old.copy(gapMin = minutes))) { break } } }
            25 -> { val checked = p as Boolean; val vm = receiver as LimitsViewModel
                    // No state is written here; SetEnabledAction does the work inside the
                    // coroutine.
                    vm.viewModelScope.launch(block = SetEnabledAction(vm, checked, null)) }
            26 -> { val memberId = p as String; val vm = receiver as FamilyDevicesViewModel
                    vm.viewModelScope.launch(block = RemoveFamilyMemberCoroutine(vm, memberId, null)) }
            27 -> { val v = p as String; val vm = receiver as AdminFeedbackViewModel
                    while (true) { val old = vm.stateFlow.value as AdminFeedbackUiState
                        // Keeps at most the first 1000 characters and clears any earlier draft
                        // error on every call.
                        if (vm.stateFlow.compareAndSet(old, old.copy(draftText = v.take(1000), draftError = null))) { break } } }
            28 -> { val v = p as String; val vm = receiver as AdminFeedbackViewModel
                    while (true) { val old = vm.stateFlow.value as AdminFeedbackUiState
                        // Keeps only characters for which isDigit is true, which includes
                        // non-ASCII digits, and then at most 15 of them: "a1b2c3" becomes "123",
                        // and a 20-digit input keeps its first 15.
                        if (vm.stateFlow.compareAndSet(old, old.copy(replyBody = buildString { for (c in v) if (c.isDigit()) append(c) }.take(15), replyBodyError = null))) { break } } }
            else -> { val id = p as String; val vm = receiver as AdminFeedbackViewModel
                    while (true) { val old = vm.stateFlow.value as AdminFeedbackUiState
                        // Sets loading and clears the detail, error and draft in the same update
                        // before LoadTicketDetail launches, so nothing from a previously open
                        // ticket remains on show.
                        if (vm.stateFlow.compareAndSet(old, old.copy(openTicketId = id, ticketDetail = null, ticketLoading = true, ticketError = null, draftText = "", draftError = null))) { break } }
                    vm.viewModelScope.launch(block = LoadTicketDetail(vm, id, null)) } }
    }
    /**
     * Binds a ControlsViewModel with kind 2, so each invoke casts its argument to DeviceMode and
     * launches FinishOnboardingContinuation; arity 1 matches that single argument.
     */
    constructor(receiver: ControlsViewModel) : this(1, receiver, ControlsViewModel::class.java, "onModeChosen", "onModeChosen(Lcom/example/app/mode/DeviceMode;)V", 0, 2) { }
}
