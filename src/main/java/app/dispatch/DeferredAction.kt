/*
 * A zero-argument callback that runs one of many small actions chosen by `kind`, casting `first`
 * and `second` to whatever types that branch needs. Most branches hand a field of `second` to a
 * callback held in `first`, or start work on a view model's coroutine scope. Other branches save
 * lockout state, rebuild the overlay window's Compose view, or build enum descriptors and JSON
 * name maps for kotlinx.serialization. If an argument has the wrong type for its `kind`, invoking
 * throws `ClassCastException`. Kind 20 returns a descriptor, unlisted kinds return a map, and all
 * other kinds return `Unit`.
 */
package app.dispatch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import billing.BillingViewModel
import com.dramenia.hooshyarak.remote.dto.FamilyMemberDto
import app.feedback.FeedbackViewModel
import app.feedback.PickedImage
import home.HomeLauncher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.namingStrategy
import ui.parent.overrides.AppChoice
import ui.parent.overrides.LimitsViewModel
import app.pin.LockoutState
import app.mode.ModeController
import onboarding.OnboardingViewModel
import overlay.OverlayLifecycleOwner
import app.ui.screens.OverlayReason
import app.ui.screens.OverlayWindowManager
import app.ui.settings.ParentSettingsViewModel
import pin.PinChoice
import pin.PinLength
import app.prefs.PrefsStore
import startup.HomeTarget
import app.launcher.theme.LauncherTheme

/**
 * Deferred callback; [kind] selects the action that is run on [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any {

    /**
     * Builds kind 12, which runs the callback passed as the first argument (`second`) before the
     * one passed as the second argument.
     */
    constructor(second: () -> Unit, first: () -> Unit) : this(12, first, second)

    /**
     * Builds kind 19; `scope` is not stored, so only the view model and the context reach
     * `invoke`.
     */
    constructor(first: ParentSettingsViewModel, scope: ColumnScopeInstance, second: Context) : this(19, first, second)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(): Any {
        when (kind) {
            // The callback runs only when the update is not forced, so a forced update cannot be
            // dismissed this way.
            0 -> if (!(first as SwitchToggle).isForceUpdate) (second as () -> Unit).invoke()
            1 -> (first as (String) -> Unit).invoke((second as ParentSession).label)
            2 -> {
                val editor = (first as PrefsStore).prefs.edit()
                val lockout = second as LockoutState
                // The lockout is stored as one colon-joined string; 3 attempts, lockedUntil 0 and
                // count 1 give "3:0:1". `apply` writes the value asynchronously.
                editor.putString("lockout", "${lockout.attempts}:${lockout.lockedUntil}:${lockout.lockoutCount}").apply()
            }
            // A null value skips the callback instead of passing a default.
            3 -> (first as Int?)?.let { (second as (Int) -> Unit).invoke(it) }
            4 -> (first as (String) -> Unit).invoke((second as LauncherTheme).themeId)
            13 -> (first as (String) -> Unit).invoke((second as FamilyMemberDto).userId)
            5 -> {
                val vm = first as OnboardingViewModel
                // Apps load in the background, and the callback below runs at once without waiting
                // for them.
                vm.viewModelScope.launch { vm.loadApps() }
                (second as () -> Unit).invoke()
            }
            6 -> {
                val vm = first as OnboardingViewModel
                val key = second as String
                // The choice shows in the UI and any old error is cleared before the save starts.
                vm.state.update { it.copy(selectedKey = key, keyError = null) }
                vm.viewModelScope.launch { vm.saveKey(key) }
            }
            7 -> {
                val controller = (first as OnboardingViewModel).modeController
                // Setup is finished and the home alias is enabled before the home screen opens, so
                // the launcher is active when it starts.
                ModeController.finishSetup(controller)
                controller.setHomeAliasEnabled(true)
                HomeLauncher.open(second as Context, HomeTarget.DEFAULT_HOME)
            }
            8 -> {
                val overlay = first as OverlayWindowManager
                val reason = second as OverlayReason
                // A failed permission check is treated as granted.
                if (runCatching { Settings.canDrawOverlays(overlay.context) }.getOrDefault(true)) {
                    // Any current overlay is hidden and its view removed first; a failure to
                    // remove it is ignored.
                    overlay.hide()
                    val old = overlay.primaryView
                    val windowManager = overlay.windowManager
                    if (old != null) {
                        runCatching { windowManager.removeView(old) }
                    }
                    // The field is cleared before rebuilding, so if building fails below it stays
                    // null rather than pointing at the removed view.
                    overlay.primaryView = null
                    runCatching {
                        val root = ComposeView(overlay.context)
                        // The view is not attached to an activity, so Compose needs lifecycle and
                        // saved-state owners set on the view tree.
                        val owner = OverlayLifecycleOwner.shared
                        root.setViewTreeLifecycleOwner(owner)
                        root.setViewTreeSavedStateRegistryOwner(owner)
                        root.setContent { reason.block() }
                        // The window fills the screen above other apps, is translucent and does
                        // not take focus, so key input still goes to the window beneath.
                        val params = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSLUCENT
                        ).apply { gravity = Gravity.CENTER }
                        windowManager.addView(root, params)
                        // The field is set only after `addView` succeeds.
                        overlay.primaryView = root
                    }
                }
            }
            // The list follows the set's iteration order.
            14 -> (first as (List<*>) -> Unit).invoke((second as Set<*>).toList())

            9 -> (first as (PinChoice) -> Unit).invoke(second as PinChoice)
            // The picked time becomes minutes since midnight: 07:30 gives 7 * 60 + 30 = 450.
            10 -> {
                val picker = second as TimePickerState
                (first as (Int) -> Unit).invoke(picker.hour * 60 + picker.minute)
            }
            15 -> {
                // Images are matched by URI string, so every entry with that URI is removed,
                // duplicates included.
                val removed = (second as PickedImage).uri.toString()
                (first as FeedbackViewModel).state.update { s -> s.copy(images = s.images.filter { it.uri.toString() != removed }) }
            }
            11 -> {
                (second as MutableState<Boolean>).value = false
                val vm = first as BillingViewModel
                if (!vm.state.value.isBusy) vm.viewModelScope.launch { vm.refreshIfIdle() }
            }
            12 -> {
                (second as () -> Unit).invoke()
                (first as () -> Unit).invoke()
            }
            16 -> {
                (second as MutableState<Boolean>).value = false
                val vm = first as LimitsViewModel
                vm.viewModelScope.launch { vm.extendGrace() }
            }
            17 -> (first as (String) -> Unit).invoke((second as AppChoice).packageName)
            // The chosen PIN length's value is written into the shared state.
            18 -> (second as MutableState<Long?>).value = (first as PinLength).value
            19 -> {
                val context = second as Context
                val modeManager = (first as ParentSettingsViewModel).modeManager
                ModeController.finishSetup(modeManager)
                modeManager.setWizardActive()
                modeManager.setHomeAliasEnabled(true)
                // `FLAG_ACTIVITY_NEW_TASK` lets a non-activity context start the home settings
                // screen; if the start fails, the error is ignored.
                runCatching { context.startActivity(Intent("android.settings.HOME_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
            20 -> {
                val values = (first as EnumSerializer<*>).values
                // The descriptor takes `second` as its serial name and gets one element per enum
                // constant, named after it and not optional, in declaration order.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(second as String, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                return descriptor
            }
            21 -> ((first as Context).getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                ?.setPrimaryClip(ClipData.newPlainText("recovery", second as String))
            else -> {
                // Unlisted kinds map each JSON name to its element index; with lowercasing on, an
                // element "Red" at index 0 gives "red" -> 0.
                val map = LinkedHashMap<String, Int>()
                val json = second as Json
                val descriptor = first as SerialDescriptor
                // Names are lowercased only for this descriptor kind and only when the flag is set.
                val lowercase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                val strategy = descriptor.namingStrategy(json)
                for (i in 0 until descriptor.elementsCount) {
                    // `singleOrNull` yields null when an element has no `JsonNames` annotation or
                    // more than one, and then no alternative names are added.
                    val alternatives = descriptor.getElementAnnotations(i).filterIsInstance<kotlinx.serialization.json.JsonNames>().singleOrNull() as kotlinx.serialization.json.JsonNames?
                    alternatives?.names?.forEach { name ->
                        z2.n_2.d(map, descriptor, if (lowercase) name.lowercase() else name, i)
                    }
                    // The element's own name is registered lowercased when lowercasing applies, or as
                    // renamed by the naming strategy when one is set. Otherwise it is skipped.
                    val elementName = if (lowercase) descriptor.getElementName(i).lowercase() else strategy?.serialNameForJson(descriptor, i, descriptor.getElementName(i))
                    if (elementName != null) {
                        z2.n_2.d(map, descriptor, elementName, i)
                    }
                }
                // When no names were added, the shared empty map is returned instead of the new
                // one.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
        return Unit
    }
}
