package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import feedback.AdminFeedbackViewModel
import app.feedback.FeedbackViewModel
import app.parent.SetupHealthViewModel
import kotlinx.coroutines.launch
import onboarding.OnboardingViewModel
import root.MainRootViewModel
import app.reports.AppUsageViewModel

/**
 * Lifecycle observer that forwards events to [target]; [kind] selects the handler.
 */
class StateChangeDispatcher(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {

    /**
     * Every event reaches this method, and each branch picks the events it reacts to. Kind 2 acts
     * on all of them.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> { // app update check on start
                if (event == Lifecycle.Event.ON_START) {
                    val coordinator = (target as AppUpdateViewModel).coordinator
                    // The check is launched in the coordinator's scope, so this method returns
                    // without waiting for it.
                    coordinator.scope.launch { coordinator.checkOnStart() }
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    (target as MainRootViewModel).refresh()
                }
            }
            2 -> { // the target state is copied to the controller and to each of its entries
                val controller = target as androidx.navigation.NavHostController
                // This records the state the owner is moving into, so ON_PAUSE gives STARTED and
                // ON_STOP gives CREATED.
                controller.hostLifecycleState = event.targetState
                // hostLifecycleState is always updated, but entries only when the graph is set.
                if (controller._graph != null) {
                    for (entry in controller.backQueue.toMutableList()) {
                        entry.hostLifecycleState = event.targetState
                        entry.updateState()
                    }
                }
            }
            3 -> { // flag is set while started, cleared on stop
                val registry = target as androidx.savedstate.SavedStateRegistry
                if (event == Lifecycle.Event.ON_START) {
                    registry.isAllowingSavingState = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.isAllowingSavingState = false
                }
            }
            4 -> { // onboarding refresh on resume
                if (event == Lifecycle.Event.ON_RESUME) {
                    (target as OnboardingViewModel).refresh()
                }
            }
            5 -> { // health refresh on resume
                if (event == Lifecycle.Event.ON_RESUME) {
                    val vm = target as SetupHealthViewModel
                    // The refresh is launched in viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    vm.viewModelScope.launch { vm.refresh() }
                }
            }
            6 -> { // admin feedback reload on resume
                if (event == Lifecycle.Event.ON_RESUME) {
                    (target as AdminFeedbackViewModel).loadTickets()
                }
            }
            7 -> { // user feedback reload on resume
                if (event == Lifecycle.Event.ON_RESUME) {
                    (target as FeedbackViewModel).loadFeedback()
                }
            }
            else -> { // usage refresh on resume
                // Every kind outside 0 to 7 ends here, so target must then be an AppUsageViewModel
                // or the cast throws.
                if (event == Lifecycle.Event.ON_RESUME) {
                    (target as AppUsageViewModel).refreshUsage()
                }
            }
        }
    }
}
