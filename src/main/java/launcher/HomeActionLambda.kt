/*
 * A single no-argument callback that serves many screens. The case index picks a branch, and that
 * branch casts the three untyped constructor slots to the types it needs and runs one action. The
 * branches play a tap sound, ask to become the default home app, send a time request, apply allow
 * or block decisions, unlink devices, delete children or profiles, start mode jobs, leave for the
 * system home screen, store a backend URL, and handle PIN-gate and haptic taps. Many branches
 * launch work in a view model's scope and then clear or flip a Compose state that the screen
 * watches. What each slot means depends on the index, so a caller who passes a mismatched object
 * gets a ClassCastException when the callback runs.
 */
package launcher

import android.app.Application
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.viewModelScope
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.parent.SettingControlFactory
import app.theme.SoundEffectPlayer
import app.launcher.theme.LauncherTheme
import app.enforcement.AppEntryPoint
import app.enforcement.TimeRequestSender
import app.mode.ModeController
import app.permission.SettingItem
import app.parent.AccessDecision
import app.parent.AppListViewModel
import app.parent.GlobalRulesViewModel
import app.parent.AllowCategoriesSync
import app.parent.BlockCategoriesSync
import app.parent.DelayedRetryCoroutine as RefreshLoop
import app.devicefamily.FamilyDevicesViewModel
import app.devicefamily.unlinkDevice
import app.model2.Profile
import app.ui.screens.OverlayReason
import app.ui.settings.ProfileMode
import app.ui.settings.scheduledCheck as ScheduledCheckContinuation
import app.ui.settings.AwaitModeJob
import app.ui.settings.AwaitChildJob
import app.ui.settings.ModeViewModel
import app.ui.settings.ParentSettingsViewModel
import app.ui.settings.deleteProfile
import app.ui.settings.ProfileViewModel
import app.util2.AppHelpers
import ui.parent.remote.ParentViewModel
import ui.parent.remote.RemoteViewModel
import ui.parent.remote.UnlinkDeviceAction
import ui.parent.remote.deleteChild as DeleteChildContinuation
import ui.parent.remote.ChildWithDeviceUi
import onboarding.OnboardingViewModel as ControlsViewModel
import pin.PinGateUiState
import pin.PinGateViewModel2
import pin.PinMode
import pin.vibrate

/**
 * Callback lambdas for the launcher, PIN gate, settings and parent screens, selected by case index.
 */
internal class HomeActionLambda(
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val caseIndex: Int,
) : () -> Unit {
    /**
     * Casts to generic State, MutableState and function types are unchecked, so a wrong type
     * argument is not caught at the cast and fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any index outside 0 to 13, including a negative one, falls to the haptic branch at the
        // end.
        when (caseIndex) {
            0 -> {
                val vm = primary as SoundEffectPlayer
                val ui = tertiary as State<LauncherUiState>
                val launcherTheme = secondary as LauncherTheme
                // The sound plays only while the UI state has sounds enabled; a theme with no
                // sounds passes a null tap sound and a volume of 0.6.
                if (ui.value.soundsEnabled) {
                    vm.play(launcherTheme.sounds?.tap, launcherTheme.sounds?.volume ?: 0.6f)
                }
                return
            }
            1 -> {
                val viewModel = primary as AppLimitsViewModel
                val onError = tertiary as BlockDelegate
                val context = secondary as Context
                // These two calls run before any intent is tried, so they take effect even if
                // every launch below fails.
                viewModel.modeManager.setHomeAliasEnabled(true)
                viewModel.modeManager.extendGracePeriod()
                // On Android 10+, try the role flow first; fall back to HOME_SETTINGS.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val roleManager = context.getSystemService(RoleManager::class.java)
                    // The role is requested only when it exists and is not yet held, so a device
                    // that already holds the role goes straight to HOME_SETTINGS.
                    if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME) && !roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                        val roleResult =
                            runCatching {
                                // Any exception thrown by the launch is captured, and the code
                                // then falls through to the settings screen instead of returning.
                                onError.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME))
                            }
                        // If the role request was launched, done; otherwise fall through.
                        if (roleResult.exceptionOrNull() == null) return
                    }
                }
                // Fallback: open HOME_SETTINGS directly.
                runCatching {
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; a
                    // failure here is swallowed and the tap does nothing.
                    context.startActivity(
                        Intent(Settings.ACTION_HOME_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            }
            2 -> {
                val onError = secondary as BlockDelegate
                val context = tertiary as Context
                val vm = (primary as ControlsViewModel).modeController
                vm.extendGracePeriod()
                vm.setHomeAliasEnabled(true)
                val result =
                    runCatching {
                        onError.launch(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // If the RoleManager service is null, the !! throws inside
                                // runCatching, and that takes the permission fallback below.
                                context.getSystemService(RoleManager::class.java)!!.createRequestRoleIntent(RoleManager.ROLE_HOME)
                            } else {
                                // Before Android 10 there is no home role, so a chooser over the
                                // MAIN/HOME activities is shown instead.
                                Intent.createChooser(
                                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                                    null,
                                )
                            },
                        )
                    }
                // Any failure to launch, whether a missing service or no matching activity, hands
                // the request to the DEFAULT_HOME setting flow.
                if (result.exceptionOrNull() != null) {
                    SettingControlFactory.requestPermission(context, SettingItem.DEFAULT_HOME)
                }
                return
            }
            3 -> {
                // If the application context is not an Application, the entry point cannot be
                // resolved and the tap is ignored.
                val parentActivity = (primary as Context).applicationContext as? Application ?: return
                val entry =
                    EntryPointAccessors.fromApplication(
                        parentActivity,
                        AppEntryPoint::class.java,
                    )
                // With no package name on the overlay reason there is nothing to request time for.
                val pkg = (secondary as OverlayReason).packageName ?: return
                // A request is sent only while the mode is active and stored credentials exist;
                // otherwise nothing happens and the state stays unchanged.
                if (entry.modeController.isModeActiveNow &&
                    entry.credentialsStore.loadCredentials() != null
                ) {
                    // The sender runs on IO in a new scope that is not tied to any screen. The
                    // state is set to true right away and does not wait for the request to finish.
                    CoroutineScope(Dispatchers.IO).launch { TimeRequestSender(entry, pkg).run() }
                    (tertiary as MutableState<Boolean>).value = true
                }
                return
            }
            4 -> {
                val decision = primary as AccessDecision
                val viewModel = secondary as AppListViewModel
                // Only Allow runs the allow sync; every other decision runs the block sync. The
                // dialog state is cleared without waiting for either sync.
                if (decision == AccessDecision.Allow) {
                    viewModel.viewModelScope.launch { AllowCategoriesSync(viewModel).run() }
                } else {
                    viewModel.viewModelScope.launch { BlockCategoriesSync(viewModel).run() }
                }
                (tertiary as MutableState<Any?>).value = null
                return
            }
            5 -> {
                val viewModel = primary as GlobalRulesViewModel
                val item = tertiary as SettingItem
                viewModel.modeManager.setHomeAliasEnabled(true)
                viewModel.modeManager.extendGracePeriod()
                // Enforcement is paused, and the alias and grace period are set, before the
                // settings screen opens.
                viewModel.modeManager.pauseEnforcement()
                // The loop runs in the view model's scope, so it is cancelled when that view model
                // is cleared.
                viewModel.viewModelScope.launch { RefreshLoop(viewModel)(this) }
                SettingControlFactory.requestPermission(secondary as Context, item)
                return
            }
            6 -> {
                // The id is read synchronously, so the coroutine does not keep the DTO, and the
                // selection is cleared before the unlink finishes.
                val id = (secondary as FamilyDeviceDto).id
                val viewModel = primary as FamilyDevicesViewModel
                viewModel.viewModelScope.launch { viewModel.unlinkDevice(id) }
                (tertiary as MutableState<Any?>).value = null
                return
            }
            7 -> {
                val viewModel = primary as RemoteViewModel
                // The confirm flag is set to false first. The completion is passed to the unlink
                // action, so any work after the unlink happens in that callback.
                val completion = secondary as () -> Unit
                (tertiary as MutableState<Boolean>).value = false
                viewModel.viewModelScope.launch { UnlinkDeviceAction(viewModel, completion)() }
                return
            }
            8 -> {
                val childId = (secondary as ChildWithDeviceUi).childId
                val viewModel = primary as ParentViewModel
                // The delete is only started here, and the selected child is cleared without
                // waiting for it.
                viewModel.viewModelScope.launch { DeleteChildContinuation(viewModel, childId) }
                (tertiary as MutableState<Any?>).value = null
                return
            }
            9 -> {
                val viewModel = secondary as ModeViewModel
                // The job is chosen by ordinal: 0 awaits a child, 1 runs the scheduled check and 2
                // awaits the mode. A new ProfileMode constant, or reordered constants, would throw
                // or pick the wrong job.
                when ((primary as ProfileMode).ordinal) {
                    0 -> viewModel.viewModelScope.launch { AwaitChildJob(viewModel) }
                    1 -> viewModel.viewModelScope.launch { ScheduledCheckContinuation(viewModel) }
                    2 -> viewModel.viewModelScope.launch { AwaitModeJob(viewModel) }
                    else -> throw NoWhenBranchMatchedException()
                }
                (tertiary as MutableState<Any?>).value = null
                return
            }
            10 -> {
                val id = (secondary as Profile).id
                val viewModel = primary as ProfileViewModel
                // The profile id is read before the launch, and the selection is cleared at once.
                viewModel.viewModelScope.launch { viewModel.deleteProfile(id) }
                (tertiary as MutableState<Any?>).value = null
                return
            }
            11 -> {
                // The dialog flag is cleared first, then grace is extended, enforcement paused and
                // the home alias disabled, all before the HOME intent is started.
                val context = tertiary as Context
                (secondary as MutableState<Boolean>).value = false
                val manager = (primary as ParentSettingsViewModel).modeManager
                manager.extendGracePeriod()
                manager.pauseEnforcement()
                manager.setHomeAliasEnabled(false)
                // A launch failure is ignored, but the changes to the mode manager stay in place.
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_HOME)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
                return
            }
            12 -> {
                val viewModel = primary as ParentSettingsViewModel
                val openCategoriesUrl = secondary as MutableState<String>
                val shouldLaunchCategories = tertiary as MutableState<Boolean>
                // If parsing returns null, the stored backend URL is left unchanged, yet
                // categories are still flagged to launch.
                AppHelpers.parseUrlPath(openCategoriesUrl.value)?.let { result ->
                    viewModel.applyUpdate { filter -> filter.copy(backendUrl = result) }
                }
                shouldLaunchCategories.value = true
                return
            }
            13 -> {
                val onCancel = secondary as PinGateViewModel2
                val action = primary as () -> Unit
                // The action runs only in PIN mode; every other mode cancels the gate.
                if ((tertiary as State<PinGateUiState>).value.mode == PinMode.PIN) {
                    action.invoke()
                } else {
                    onCancel.cancel()
                }
                return
            }
            else -> {
                val context = secondary as Context
                val action = tertiary as () -> Unit
                val haptic = primary as HapticFeedback
                // The Compose haptic and the device vibration both fire before the action runs, so
                // the feedback comes even if the action throws.
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                vibrate(context)
                action.invoke()
                return
            }
        }
    }
}
