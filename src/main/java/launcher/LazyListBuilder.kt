/*
 * Handles a theme tap, or fills a LazyListScope with the items of one of several parent and
 * settings screens, chosen by an integer kind fixed at construction. The three constructors only
 * store four untyped slots (first, second, third, source) plus kind. Each branch of invoke casts
 * those slots to the types it expects, so a builder must be given values that match its kind or
 * invoke throws a ClassCastException. Branch 0 reads sound and theme state and updates a
 * ThemePickerViewModel. The other branches add items in a fixed order, mixing shared static item
 * lambdas with composableLambdaInstance wrappers around content objects built from the stored
 * slots.
 */
package launcher

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import androidx.activity.compose.ManagedActivityResultLauncher as BlockDelegate
import app.feedback.AdminFeedbackLambdas
import app.feedback.AdminFeedbackUiState
import app.model.DeviceItemKeyLambda
import app.model2.AppSettings
import app.parent.LazyItemsContent
import app.parent.ScreenItemLambda
import app.parent.SetupHealthAndEventsContent
import app.parent.SetupHealthComposables
import app.parent.SetupHealthSettingsContent
import app.parent.SetupHealthViewModel
import app.theme.SoundEffectPlayer
import app.ui.compose.ChipGroupLambda
import app.ui.screens.ScreenSlotContent
import app.ui.settings.BackupButtonItem
import app.ui.settings.BackupOutlinedButtonItem
import app.ui.settings.BackupResult
import app.ui.settings.BackupUiState
import app.ui.settings.BackupViewModel
import app.ui.settings.DialogLambdas
import app.ui.settings.ParentSettingsViewModel
import app.ui.settings.ProfileDialogLambdas
import app.ui.settings.ProfileListLambdas
import app.ui.settings.ProfilesUiState
import app.ui.settings.ProfilesViewModel
import app.ui.settings.SecuritySettingsButtons
import app.ui.settings.SecuritySettingsLambdas
import app.ui.settings.SettingsDialogContent
import app.ui.settings.SettingsItemContent
import listing.ListItemLambda
import ui.parent.content.ScreenHeaderContent
import ui.parent.content.ScreenSectionContent
import ui.parent.overrides.LimitsViewModel
import ui.parent.overrides.MappingFunction
import ui.parent.overrides.OverridesLambdas
import ui.parent.overrides.OverridesUiState
import ui.parent.remote.ChildDetailActionItem
import ui.parent.remote.ChildDetailHeaderItem
import ui.parent.remote.ChildDetailItem
import ui.parent.remote.ChildDetailSectionItem
import ui.parent.remote.ChildDetailUiState
import ui.parent.remote.FamilyHomeLambdas
import ui.parent.remote.RemoteViewModel
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Shared callback: [kind] selects either theme selection (0) or which lazy list content is built.
 */
@Suppress("UNCHECKED_CAST")
class LazyListBuilder : (Any?) -> Unit {
    /**
     * Picks the branch taken in invoke: 0 handles a theme id, 1 through 8 build specific lists,
     * and any other value falls through to the last branch, which builds the dialog list.
     */
    @JvmField
    val kind: Int
    /**
     * The meaning of each untyped slot depends on kind. With kind 3, for example, first is the
     * LimitsViewModel, second and third are MutableState holders, and source is the
     * OverridesUiState state.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val source: Any?

    constructor(context: Context?, uiState: State<*>?, items: List<*>?, viewModel: SetupHealthViewModel?) {
        // Fixes kind to 1 and routes the arguments into the slots that branch 1 reads: items go to
        // first, the view model to second, the context to third and the UI state to source.
        kind = 1
        first = items
        second = viewModel
        third = context
        source = uiState
    }

    /**
     * The state argument comes first and is stored in source, typed as State. This fits branches
     * that cast source to a State, such as 0, 3, 4, 6 and 7.
     */
    constructor(state: State<*>?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        source = state
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes source as a plain Any?. This suits branches where source is not a State, such as the
     * Context in branches 5 and 8 or the ParentSettingsViewModel in the last branch.
     */
    constructor(first: Any?, second: Any?, source: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.source = source
        this.third = third
    }

    /**
     * The argument is a theme id String for kind 0 and a LazyListScope for every other kind, and
     * each branch casts it without checking.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val id = o as String
                // Sound lookup happens only when sounds are enabled in the launcher state;
                // otherwise the tap goes straight to selection.
                if ((source as State<LauncherUiState>).value.soundsEnabled) {
                    // When no theme matches the id, or the match has no sounds, play receives a
                    // null sound and the fallback volume 0.6f.
                    val theme = (third as State<ThemesUiState>).value.themes
                        .firstOrNull { theme -> theme.themeId == id }
                    (first as SoundEffectPlayer).play(theme?.sounds?.tap, theme?.sounds?.volume ?: 0.6f)
                }
                val viewModel = second as ThemePickerViewModel
                // Selection goes ahead only while the view model has a pending theme id; with
                // none, a tap can play a sound but changes no state.
                val themeId = viewModel.pendingThemeId
                if (themeId != null) {
                    val uiState = viewModel._uiState
                    // Looks up the tapped theme again in the view model's own state rather than in
                    // the ThemesUiState used for the sound. An id missing there leaves the state
                    // unchanged.
                    val theme = uiState.value.themes.firstOrNull { theme -> theme.themeId == id }
                    if (theme != null) {
                        // Themes above the current plan tier are only marked as locked.
                        if (theme.tier.rank <= uiState.value.planTierRank) {
                            // A tier rank equal to the plan rank still counts as allowed. With
                            // planTierRank 2, a rank-2 theme is applied here, while a rank-3 theme
                            // goes to the locked branch. MutableStateFlow.update reapplies the
                            // copy if the state changed concurrently.
                            uiState.update { state ->
                                state.copy(selectedId = theme.themeId, activeTheme = theme)
                            }
                            // Saving runs in the view model scope after the state update, so the
                            // new selection is visible before the save finishes. saveTheme
                            // receives the pending id together with the tapped theme object.
                            viewModel.viewModelScope.launch {
                                viewModel.saveTheme(themeId, theme)
                            }
                        } else {
                            // Only lockedTheme changes here; selectedId and activeTheme keep their
                            // previous values and nothing is saved.
                            uiState.update { state ->
                                state.copy(lockedTheme = theme)
                            }
                        }
                    }
                }
            }
            1 -> {
                // Adds three items in order: content built from the items list, a static item,
                // then a settings item bound to the view model, context and UI state. The slots
                // are vals, so a different list requires constructing a new builder.
                val scope = o as LazyListScope
                val items = first as List<*>
                // Wraps the content object in a composable lambda, where the integer is its group
                // key and true turns on tracking. Each call in this file passes its own constant
                // except the two items() calls in branches 3 and 7, which share one.
                scope.item(
                    content = composableLambdaInstance(
                        411035281,
                        true,
                        SetupHealthAndEventsContent(items, 0)
                    )
                )
                // Static items reuse a lambda held by a shared object, so they carry no state from
                // this builder.
                scope.item(content = SetupHealthComposables.setupHealthLambdaB)
                val viewModel = second as SetupHealthViewModel
                val uiState = source as State<*>
                val context = third as Context
                scope.item(
                    content = composableLambdaInstance(
                        436274121,
                        true,
                        SetupHealthSettingsContent(viewModel, context, uiState, 1)
                    )
                )
            }
            2 -> {
                val scope = o as LazyListScope
                scope.item(content = AdminFeedbackLambdas.lambdaLoadingState)
                // The callbacks are cast to function types without checking their parameter types.
                // The chip group receives the feedback state, the no-argument dismiss action and
                // the two one-argument callbacks, after a static leading item.
                val onSelect = source as (Any?) -> Unit
                val onChange = third as (Any?) -> Unit
                val feedbackState = first as AdminFeedbackUiState
                val onDismiss = second as () -> Unit
                scope.item(
                    content = composableLambdaInstance(
                        -1051182738,
                        true,
                        ChipGroupLambda(feedbackState, onDismiss, onSelect, onChange, 2)
                    )
                )
            }
            3 -> {
                // Builds the overrides list as alternating static items and state-bound rows,
                // ending with either a static placeholder or one row per active entry.
                val scope = o as LazyListScope
                scope.item(content = OverridesLambdas.lambda1)
                val viewModel = first as LimitsViewModel
                val editState = second as MutableState<*>
                val uiState = source as State<OverridesUiState>
                scope.item(
                    content = composableLambdaInstance(
                        954472495,
                        true,
                        ScreenItemLambda(viewModel, editState, uiState, 7)
                    )
                )
                scope.item(content = OverridesLambdas.lambda3)
                scope.item(
                    content = composableLambdaInstance(
                        1070437041,
                        true,
                        ScreenHeaderContent(viewModel, uiState, 2)
                    )
                )
                scope.item(content = OverridesLambdas.lambda5)
                scope.item(
                    content = composableLambdaInstance(
                        1186401587,
                        true,
                        ScreenHeaderContent(viewModel, uiState, 3)
                    )
                )
                scope.item(content = OverridesLambdas.lambda7)
                // third is read only here, as the state behind the slot item.
                val dialogState = third as MutableState<*>
                scope.item(
                    content = composableLambdaInstance(
                        1302366133,
                        true,
                        ScreenSlotContent(4, dialogState)
                    )
                )
                scope.item(content = OverridesLambdas.lambda9)
                // Reads the active list from uiState.value while the list is built. Zero active
                // entries give a single static item, and three entries give three keyed rows.
                if (uiState.value.active.isEmpty()) {
                    scope.item(content = OverridesLambdas.lambda10)
                } else {
                    val items = uiState.value.active
                    // count equals items.size, so every index passed to the key and contentType
                    // lambdas is within the list. The same list is passed to the row content.
                    scope.items(
                        count = items.size,
                        key = DeviceItemKeyLambda(15, MappingFunction(0), items),
                        contentType = DeviceItemTypeLambda(items, 7),
                        itemContent = composableLambdaInstance(
                            -632812321,
                            true,
                            ListItemLambda(items, viewModel, uiState, 2)
                        )
                    )
                }
            }
            4 -> {
                val scope = o as LazyListScope
                // Builds the child detail list, mostly from this one ChildDetailUiState state plus
                // the RemoteViewModel in first.
                val uiState = source as State<ChildDetailUiState>
                scope.item(
                    content = composableLambdaInstance(
                        1147735523,
                        true,
                        ChildDetailHeaderItem(uiState)
                    )
                )
                scope.item(content = FamilyHomeLambdas.lambdaRootTitle)
                val viewModel = first as RemoteViewModel
                scope.item(
                    content = composableLambdaInstance(
                        -611383381,
                        true,
                        ChildDetailItem(viewModel, uiState)
                    )
                )
                scope.item(content = FamilyHomeLambdas.lambdaRootRow)
                // With no time requests, a static item takes the section's place. Otherwise a
                // single item built from the state and view model is added, not one item per
                // request.
                if (uiState.value.timeRequests.isEmpty()) {
                    scope.item(content = FamilyHomeLambdas.lambdaRootAction)
                } else {
                    scope.item(
                        content = composableLambdaInstance(
                            1613419711,
                            true,
                            ChildDetailItem(uiState, viewModel)
                        )
                    )
                }
                scope.item(content = FamilyHomeLambdas.lambdaRootSwitch)
                scope.item(
                    content = composableLambdaInstance(
                        -869088056,
                        true,
                        ScreenSectionContent(uiState, 5)
                    )
                )
                // second holds a no-argument click callback and third a MutableState; each goes
                // straight to one of the last two items.
                val onClick = second as () -> Unit
                scope.item(
                    content = composableLambdaInstance(
                        476666151,
                        true,
                        ChildDetailSectionItem(onClick)
                    )
                )
                val dialogState = third as MutableState<*>
                scope.item(
                    content = composableLambdaInstance(
                        1822420358,
                        true,
                        ChildDetailActionItem(dialogState)
                    )
                )
            }
            5 -> {
                // Builds the settings list from one AppSettings snapshot as five static items,
                // each followed by a row. The rows use the settings and the view model, and two of
                // them also use the Context from source or the Locale from third.
                val scope = o as LazyListScope
                scope.item(content = ProfileDialogLambdas.lambda1)
                val viewModel = second as ParentSettingsViewModel
                val settings = first as AppSettings
                scope.item(
                    content = composableLambdaInstance(
                        -171135825,
                        true,
                        SettingsItemContent(settings, viewModel, 0)
                    )
                )
                scope.item(content = ProfileDialogLambdas.lambda2)
                // The Context here comes from source, unlike branch 1, where third holds it.
                val context = source as Context
                scope.item(
                    content = composableLambdaInstance(
                        -188423375,
                        true,
                        ScreenItemLambda(settings, viewModel, context, 8)
                    )
                )
                scope.item(content = ProfileDialogLambdas.lambda3)
                scope.item(
                    content = composableLambdaInstance(
                        -205710925,
                        true,
                        SettingsItemContent(settings, viewModel, 1)
                    )
                )
                scope.item(content = ProfileDialogLambdas.lambda4)
                scope.item(
                    content = composableLambdaInstance(
                        -222998475,
                        true,
                        SettingsItemContent(settings, viewModel, 2)
                    )
                )
                scope.item(content = ProfileDialogLambdas.lambda5)
                val locale = third as Locale
                scope.item(
                    content = composableLambdaInstance(
                        -240286025,
                        true,
                        ScreenItemLambda(settings, viewModel, locale, 9)
                    )
                )
            }
            6 -> {
                val scope = o as LazyListScope
                scope.item(content = ProfileListLambdas.lambda1)
                val uiState = source as State<BackupUiState>
                // The result item is one of three static items, or none when result is null. The
                // busy item is checked separately, so it can appear alongside a result item.
                when (uiState.value.result) {
                    BackupResult.EXPORT_DONE -> {
                        scope.item(content = ProfileListLambdas.lambda2)
                    }
                    BackupResult.IMPORT_DONE -> {
                        scope.item(content = ProfileListLambdas.lambda3)
                    }
                    BackupResult.FAILED -> {
                        scope.item(content = ProfileListLambdas.lambda4)
                    }
                    null -> {
                    }
                }
                if (uiState.value.busy) {
                    scope.item(content = ProfileListLambdas.lambda5)
                }
                val viewModel = second as BackupViewModel
                // first and third hold activity result launchers, typed with star projections
                // because this branch never touches their input or output types. The launcher in
                // first goes to the filled button and the one in third to the outlined button.
                val exportLauncher = first as BlockDelegate<*, *>
                scope.item(
                    content = composableLambdaInstance(
                        411582156,
                        true,
                        BackupButtonItem(uiState, exportLauncher, viewModel)
                    )
                )
                val importLauncher = third as BlockDelegate<*, *>
                scope.item(
                    content = composableLambdaInstance(
                        469564429,
                        true,
                        BackupOutlinedButtonItem(uiState, importLauncher, viewModel)
                    )
                )
                // A final static item follows both buttons, whatever the result or busy state.
                scope.item(content = ProfileListLambdas.lambda8)
            }
            7 -> {
                val scope = o as LazyListScope
                // Emits only profile rows, one per entry in profiles as read when the list is
                // built. An empty list adds no items at all, unlike the overrides branch, which
                // adds a placeholder.
                val items = (source as State<ProfilesUiState>).value.profiles
                val viewModel = first as ProfilesViewModel
                val editState = second as MutableState<*>
                val dialogState = third as MutableState<*>
                // Both MutableState holders go to every row, so all rows share the same edit and
                // dialog state.
                scope.items(
                    count = items.size,
                    key = DeviceItemKeyLambda(19, MappingFunction(7), items),
                    contentType = DeviceItemTypeLambda(items, 11),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        LazyItemsContent(items, viewModel, editState, dialogState)
                    )
                )
            }
            8 -> {
                // Builds the security section: a static header, a slot tied to the dialog state in
                // first, three static items, then buttons bound to the view model, the Context in
                // source and the input state in third.
                val scope = o as LazyListScope
                scope.item(content = SecuritySettingsLambdas.securityHeaderLambda)
                val dialogState = first as MutableState<*>
                scope.item(
                    content = composableLambdaInstance(
                        -1125939209,
                        true,
                        ScreenSlotContent(7, dialogState)
                    )
                )
                scope.item(content = SecuritySettingsLambdas.securityToggleLambda)
                scope.item(content = SecuritySettingsLambdas.securityDialogLambda)
                scope.item(content = SecuritySettingsLambdas.securityFieldLambda)
                val viewModel = second as ParentSettingsViewModel
                val context = source as Context
                val inputState = third as MutableState<*>
                scope.item(
                    content = composableLambdaInstance(
                        -1090840837,
                        true,
                        SecuritySettingsButtons(viewModel, context, inputState)
                    )
                )
            }
            else -> {
                // Handles every kind not matched above. It expects first and third to be
                // MutableState values, second the title String and source a
                // ParentSettingsViewModel.
                val scope = o as LazyListScope
                scope.item(content = DialogLambdas.dialogTitleLambda)
                val dialogState = first as MutableState<*>
                scope.item(
                    content = composableLambdaInstance(
                        -100205327,
                        true,
                        ScreenSlotContent(9, dialogState)
                    )
                )
                val viewModel = source as ParentSettingsViewModel
                val inputState = third as MutableState<*>
                val title = second as String
                // The same dialogState drives both the slot item and the dialog content, so both
                // read one shared state.
                scope.item(
                    content = composableLambdaInstance(
                        1959717170,
                        true,
                        SettingsDialogContent(dialogState, inputState, title, viewModel)
                    )
                )
            }
        }
    }
}
