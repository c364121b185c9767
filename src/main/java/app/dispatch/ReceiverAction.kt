/*
 * A Kotlin function reference bound to a receiver, whose `invoke` picks a method to call on that
 * receiver by `kind`. The first constructor passes the reference data through unchanged. The
 * second points at `OnboardingViewModel` and names `back` or `next` from the same kind list that
 * `invoke` uses, so the reference's name and signature match the call it makes. Kinds 4 and 5 both
 * clear the locked theme.
 */
package app.dispatch

import android.content.Intent
import launcher.LauncherThemeViewModel
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.ui.launcher.LauncherActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.mode.ModeController
import onboarding.OnboardingViewModel

/** Bound function reference whose call is selected by [kind]. */
class ReceiverAction : FunctionReferenceImpl, () -> Any? {
    /**
     * Chooses the branch in `invoke`; the reference data given to the superclass does not affect
     * which call runs.
     */
    val kind: Int

    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    // Refers to OnboardingViewModel.back() or OnboardingViewModel.next(), depending on kind.
    constructor(viewModel: OnboardingViewModel, kind: Int) : super(
        0,
        viewModel,
        OnboardingViewModel::class.java,
        when (kind) {
            // This list must stay the same as the one in `invoke`, or the name reported by the
            // reference will differ from the method it calls.
            11, 12, 13, 16, 19, 22, 25, 28 -> "back"
            else -> "next"
        },
        when (kind) {
            11, 12, 13, 16, 19, 22, 25, 28 -> "back()V"
            else -> "next()V"
        },
        0
    ) {
        this.kind = kind
    }

    override fun invoke() {
        when (kind) {
            // When a mode is active now, it is enforced and the launcher is brought to the front;
            // the activity finishes either way.
            1 -> (receiver as MainActivity).apply {
                if (modeManager.isModeActiveNow) {
                    modeManager.enforce()
                    startActivity(Intent(this, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
            }.finish()
            // Only an update that is not forced is dismissed: its release URL is kept and the
            // result cleared. A forced result stays.
            0 -> (receiver as AppUpdateViewModel).coordinator.let { coordinator ->
                coordinator.resultFlow.let { s ->
                    s.value?.takeIf { !it.isForceUpdate }?.let {
                        coordinator.lastUrl = it.latestRelease.url
                        s.value = null
                    }
                }
            }
            5 -> (receiver as LauncherThemeViewModel).clearLockedTheme()
            // Kinds 4 and 5 make the same call.
            4 -> (receiver as LauncherThemeViewModel).clearLockedTheme()
            // Clears or selects every app of the wizard's list; the view model saves the
            // selection and keeps the list in its sort order.
            7 -> (receiver as OnboardingViewModel).clearAllApps()
            6 -> (receiver as OnboardingViewModel).selectAllApps()
            11, 12, 13, 16, 19, 22, 25, 28 -> (receiver as OnboardingViewModel).back()
            else -> (receiver as OnboardingViewModel).next()
        }
    }
}
