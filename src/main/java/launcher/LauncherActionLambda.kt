/*
 * Implements one Function1 that branches on an integer kind fixed at construction. It launches a
 * tapped app or records that it is blocked, saves a category or a schedule slot, and fills
 * LazyListScope lists for the rules, schedule, security, feedback, report and settings screens. It
 * also registers a lifecycle observer and handles a picked photo or a chosen avatar option. The
 * three other fields are untyped, and each branch casts them to what its kind expects, so a caller
 * must pair the kind with matching arguments or a ClassCastException follows. Every branch returns
 * Unit except kind 7, which returns the DisposableEffectResult.
 */
package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import apps.AllowedModeNote
import apps.AppCategoryViewModel
import apps.AppEntry
import apps.AppRulesActions
import apps.AppRulesHeader
import apps.AppRulesLimitSection
import apps.AppRulesUiState
import apps.AppRulesUsageSection
import app.parent.AppRulesViewModel
import apps.BlockedModeNote
import apps.EndTimeStep
import apps.PermissionsViewModel
import apps.ScheduleDaySelector
import apps.ScheduleHeader
import apps.ScheduleModeDescription
import apps.ScheduleModeSelector
import apps.ScheduleSlotList
import apps.ScheduleUiState
import apps.ScheduleViewModel
import apps.TimePickerStep
import feedback.FeedbackEmptyNote
import feedback.FeedbackEntryRow
import feedback.FeedbackForm
import feedback.FeedbackHeader
import feedback.FeedbackSendButton
import feedback.FeedbackUiState
import app.feedback.FeedbackViewModel
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model2.AppCategory
import model.TimeSlot
import picker.AttachmentPicker
import reports.ReportChart
import reports.ReportComparison
import reports.ReportDateHeader
import reports.ReportEmptyNote
import reports.ReportEntryRow
import reports.ReportFilterRow
import app.reports.ReportPeriod
import reports.ReportShowMoreButton
import reports.ReportSummary
import reports.ReportUiState
import security.PasswordField
import security.SecurityHeader
import settings.SettingsAboutSection
import settings.SettingsContactSection
import settings.SettingsHeader
import settings.SettingsLegalSection
import settings.SettingsProfileCard
import settings.SettingsUiState
import settings.updateProfilePhoto
import setup.SetupButton
import setup.SetupState

// Shared callback for clicks, list contents and effects; [kind] selects the behaviour.
@Suppress("UNCHECKED_CAST")
internal class LauncherActionLambda : Function1<Any?, Any?> {

    /**
     * Values 0 to 10 pick a branch; any other value, including the 11 set by the three-state
     * constructor, falls to the avatar branch.
     */
    private val kind: Int
    /**
     * Its meaning depends on kind: a MutableState to write, a Context, a picker, a function or a
     * state to read.
     */
    private val stateHolder: Any?
    private val callback: Any?
    private val extra: Any?

    constructor(
        stateHolder: MutableState<String?>,
        callback: MutableState<String?>,
        extra: MutableState<String?>,
    ) {
        // Three string states for the else branch: stateHolder receives the chosen value, callback
        // is checked for null and extra gets the default avatar.
        this.kind = 11
        this.stateHolder = stateHolder
        this.callback = callback
        this.extra = extra
    }

    /**
     * Matches kind 9: extra is the settings state, callback the setup click and stateHolder the
     * Context for the contact section.
     */
    constructor(
        extra: State<*>,
        callback: () -> Unit,
        stateHolder: Context,
    ) {
        this.kind = 9
        this.extra = extra
        this.callback = callback
        this.stateHolder = stateHolder
    }

    /**
     * The caller supplies kind; extra is typed Serializable and callback a no-argument function,
     * and the chosen branch casts the rest.
     */
    constructor(
        extra: Serializable,
        stateHolder: Any?,
        callback: () -> Unit,
        kind: Int,
    ) {
        this.kind = kind
        this.extra = extra
        this.stateHolder = stateHolder
        this.callback = callback
    }

    /**
     * Fully untyped form; nothing is checked until invoke casts the fields for the given kind.
     */
    constructor(callback: Any?, extra: Any?, stateHolder: Any?, kind: Int) {
        this.kind = kind
        this.callback = callback
        this.extra = extra
        this.stateHolder = stateHolder
    }

    /**
     * Input is cast per branch, so an input of the wrong type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                val item = input as LauncherAppItem
                // A Launchable item runs callback first and then tries to launch; a Blocked item
                // is written into stateHolder so the caller can react to it.
                when (val state = item.state) {
                    is Launchable -> {
                        (callback as () -> Unit).invoke()
                        val viewModel = extra as LauncherViewModel
                        val packageName = item.packageName
                        // Re-reads the app from the current ui state rather than trusting the
                        // tapped item, so an app that has since gone from the list or become
                        // Blocked is not launched.
                        val current = viewModel.uiState.value.apps.firstOrNull { it.packageName == packageName }
                        if (current == null || current.state is Blocked) {
                            return Unit
                        }
                        val context = viewModel.context
                        // Packages with no launchable activity return silently.
                        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                            ?: return Unit
                        // Needed so that startActivity works when this context is not an Activity.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Any throwable from the start is caught; on failure none of the follow-up
                        // steps run.
                        val result = runCatching { context.startActivity(launchIntent) }
                        if (result.isSuccess) {
                            // Only after a successful start: notify the listener, refresh the app
                            // list in the view model scope and record the package in the history.
                            viewModel.launchListener.onLaunch()
                            viewModel.viewModelScope.launch { viewModel.refreshApps() }
                            viewModel.launchHistory.add(packageName)
                        }
                    }
                    is Blocked -> (stateHolder as MutableState<Blocked?>).value = state
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // The category is saved for the app in extra on a coroutine, while stateHolder is
                // cleared at once rather than after the save finishes.
                val category = input as AppCategory
                val app = extra as AppEntry
                val viewModel = callback as AppCategoryViewModel
                val packageName = app.packageName
                viewModel.viewModelScope.launch { viewModel.saveCategory(packageName, category) }
                (stateHolder as MutableState<AppEntry?>).value = null
            }
            2 -> {
                // Adds four fixed items in this order; only the limit section also receives
                // stateHolder as a Boolean state.
                val scope = input as LazyListScope
                val viewModel = callback as AppRulesViewModel
                val state = extra as State<AppRulesUiState>
                scope.item { AppRulesHeader(viewModel, state) }
                val dialogState = stateHolder as MutableState<Boolean>
                scope.item { AppRulesLimitSection(viewModel, state, dialogState) }
                scope.item { AppRulesUsageSection(viewModel, state) }
                scope.item { AppRulesActions(viewModel, state) }
            }
            3 -> {
                val endMinute = input as Int
                val step = extra as EndTimeStep
                val viewModel = callback as ScheduleViewModel
                // Inside the atomic update, appends a slot from step.startMinute to endMinute for
                // the selected day and re-sorts by start minute; for example, slots starting at
                // 480 and 1020 plus a new one at 600 give 480, 600, 1020.
                viewModel.stateFlow.update { current ->
                    val day = current.selectedDay
                    // A day with no entry yet starts from an empty list.
                    val slots = current.schedules[day] ?: emptyList()
                    val updated = (slots + TimeSlot(day, step.startMinute, endMinute)).sortedBy { it.startMinute }
                    current.copy(schedules = current.schedules + (day to updated))
                }
                (stateHolder as MutableState<TimePickerStep?>).value = null
            }
            4 -> {
                val scope = input as LazyListScope
                val viewModel = callback as ScheduleViewModel
                val state = extra as State<ScheduleUiState>
                scope.item { ScheduleHeader(viewModel, state) }
                scope.item { ScheduleModeSelector(viewModel, state) }
                scope.item { ScheduleModeDescription(viewModel, state) }
                // Branches on the mode's declaration order: ordinals 0 and 1 add one note each,
                // and ordinal 2 adds the day selector and the slot list, which gets stateHolder as
                // its picker step state.
                when (state.value.mode.ordinal) {
                    0 -> scope.item { AllowedModeNote() }
                    1 -> scope.item { BlockedModeNote() }
                    2 -> {
                        scope.item { ScheduleDaySelector(viewModel, state) }
                        val pickerState = stateHolder as MutableState<TimePickerStep?>
                        scope.item { ScheduleSlotList(viewModel, state, pickerState) }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                // Adds a header and then a password field built from extra as the current value,
                // stateHolder as the change handler and callback as the confirm action.
                val scope = input as LazyListScope
                scope.item { SecurityHeader() }
                val onValueChange = stateHolder as (String) -> Unit
                val onConfirm = callback as () -> Unit
                val value = extra as String
                scope.item { PasswordField(value, onValueChange, onConfirm) }
            }
            6 -> {
                // Adds header, form and send button, then an empty note when there are no entries,
                // then one row per entry keyed by its id, so ids must be unique within the list.
                val scope = input as LazyListScope
                scope.item { FeedbackHeader() }
                val viewModel = callback as FeedbackViewModel
                val state = extra as State<FeedbackUiState>
                val picker = stateHolder as AttachmentPicker
                scope.item { FeedbackForm(viewModel, state, picker) }
                scope.item { FeedbackSendButton(viewModel) }
                if (state.value.entries.isEmpty()) {
                    scope.item { FeedbackEmptyNote() }
                }
                val entries = state.value.entries
                scope.items(entries, key = { it.id }) { entry -> FeedbackEntryRow(entry, viewModel, state) }
            }
            7 -> {
                // Runs as a DisposableEffect body and refreshes the permission state from
                // setupState each time the lifecycle owner reaches ON_RESUME.
                val scope = input as DisposableEffectScope
                val viewModel = extra as PermissionsViewModel
                val setupState = stateHolder as SetupState
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        viewModel.refresh(setupState)
                    }
                }
                val lifecycleOwner = callback as LifecycleOwner
                // A lifecycle that is already resumed delivers ON_RESUME to a newly added
                // observer, so a refresh also runs on registration.
                lifecycleOwner.lifecycle.addObserver(observer)
                // Removing the observer on dispose keeps it from staying attached after the effect
                // leaves or restarts.
                return scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            8 -> {
                // The comparison item appears for every period except TODAY, and callback is
                // passed as onShowAll to both the filter row and the show-more button.
                val scope = input as LazyListScope
                val state = stateHolder as State<ReportUiState>
                val locale = extra as Locale
                scope.item { ReportDateHeader(locale, state) }
                scope.item { ReportSummary(state) }
                if (state.value.period != ReportPeriod.TODAY) {
                    scope.item { ReportComparison(state) }
                }
                scope.item { ReportChart(state) }
                val onShowAll = callback as () -> Unit
                scope.item { ReportFilterRow(onShowAll, state) }
                // With no entries, only the empty note follows the filter row and no show-more
                // button is added.
                if (state.value.entries.isEmpty()) {
                    scope.item { ReportEmptyNote() }
                } else {
                    val entries = state.value.entries
                    // Rows are keyed by package name, so each package may appear only once in the
                    // list.
                    scope.items(entries, key = { it.packageName }) { entry -> ReportEntryRow(entry, state) }
                    scope.item { ReportShowMoreButton(onShowAll, state) }
                }
            }
            9 -> {
                // Builds the settings list from the state in extra and the setup click in
                // callback.
                val scope = input as LazyListScope
                scope.item { SettingsHeader() }
                val state = extra as State<SettingsUiState>
                scope.item { SettingsProfileCard(state) }
                val onSetupClick = callback as () -> Unit
                scope.item { SetupButton(onSetupClick) }
                scope.item { SettingsAboutSection() }
                scope.item { SettingsLegalSection() }
                // Both values are empty, so this section is not shown.
                if ("".isNotBlank() || "".isNotBlank()) {
                    val context = stateHolder as Context
                    scope.item { SettingsContactSection(context) }
                }
            }
            10 -> {
                // A null uri does nothing; otherwise the photo update runs in the coroutine scope
                // held in callback, using extra's Context and stateHolder's photo state.
                val uri = input as Uri?
                if (uri != null) {
                    val context = extra as Context
                    val photoState = stateHolder as MutableState<String?>
                    (callback as CoroutineScope).launch { updateProfilePhoto(context, uri, photoState) }
                }
            }
            else -> {
                // Stores the chosen string and, only while callback still holds null, sets extra
                // to a default avatar: "GIRL" gives avatar_girl_1 and any other value gives
                // avatar_boy_1.
                val value = input as String
                (stateHolder as MutableState<String>).value = value
                if ((callback as MutableState<String?>).value == null) {
                    val avatar = if (value == "GIRL") "avatar_girl_1" else "avatar_boy_1"
                    (extra as MutableState<String>).value = avatar
                }
            }
        }
        // All branches except kind 7 and the early exits of kind 0 end here and return Unit.
        return Unit
    }
}
