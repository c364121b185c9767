/*
 * Renders the list, row and nav-bar item bodies of several parent screens from one function
 * object, picking the body from an integer selector and reading its inputs from three untyped
 * fields. Each body first checks the incoming change bits and the composer's skipping flag, and
 * may skip its group instead of re-emitting it. Otherwise it opens an optional trace section,
 * builds or reuses remembered callbacks, and hands the fields, cast to concrete types, to shared
 * composables such as settings groups, cards, chip groups and navigation items. The fields are set
 * once at construction and only read afterwards, so one instance always renders the same body with
 * the same inputs.
 */
package app.parent

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color

import androidx.activity.compose.ManagedActivityResultLauncher as BlockDelegate
import app.devicefamily.FamilyDevicesScreenKt
import app.devicefamily.FamilyDevicesUiState
import app.devicefamily.FamilyDevicesViewModel
import app.dispatch.ScreenLambda
import app.feedback.AdminFeedbackUiState
import app.feedback.AdminTicketSettingsContent
import app.feedback.FeedbackScreenGroup
import app.feedback.FeedbackViewModel
import app.model2.AppSettings
import app.model2.AppearanceState
import app.ui.compose.ChipGroups
import app.ui.compose.SettingsComponents
import app.ui.compose.StateSetAction
import app.ui.home.HomeIcons
import app.ui.settings.ParentSettingsViewModel
import app.ui.settings.SettingsComposables
import app.ui.settings.WeekendDaysContent
import ui.parent.overrides.ExtraTimeSection
import ui.parent.overrides.LimitsViewModel
import com.dramenia.hooshyarak.remote.dto.FamilySummaryDto

import java.util.Locale

/**
 * The fields hold whatever the chosen body needs, and size selects the body. Each branch casts the
 * fields to the types it expects, so the constructor arguments must match the size: a mismatch
 * throws ClassCastException during composition, not at construction. A size outside 0 to 9 falls
 * through to the bottom navigation bar branch.
 */
class ScreenItemLambda(val p2 : Any?, val screenState: Any?, val p3 : Any?, val size: Int) : Function3<Any?, Any?, Any?, Any?>{

    /**
     * Shortcut for the family devices card (size 2): the view model is stored in p2, the callback
     * in p3 and the ui state in screenState, matching the casts that branch performs.
     */
    constructor(
        screenState: State<*>?,
        viewModel: FamilyDevicesViewModel?,
        onAction: (() -> Unit)?,
    ) : this(viewModel, screenState, onAction, 2)

    /**
     * Takes the same four values as the primary constructor but in a different order, swapping
     * where p3 and screenState appear in the argument list.
     */
    constructor(p2: Any?, p3: Any?, screenState: State<*>?, size: Int) : this(p2, screenState, p3, size)

    /**
     * The p2 and p3 parameters here shadow the fields of the same names, so inside the branches
     * the fields are always read as this.p2 and this.p3. The parameter p2 is the Composer and the
     * parameter p3 is the change-bit integer.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
    // size selects which item body this instance renders
    when(size){
        // Bedtime group of the global rules screen: wraps BedtimeGroupContent, built from the
        // dialog state, the screen state and the controls view model, in a settings group.
        0 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            // Worked example: p3 = 16 gives 16 and 17 = 16, so the body is skipped when the
            // composer reports skipping. p3 = 17 gives 17, and p3 = 0 gives 0, so the body is
            // emitted in both cases.
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                // Tracing is opened only when a trace is already in progress, and the matching
                // traceEventEnd below is guarded by the same check so the start and end calls stay
                // paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1392068495,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.GlobalRulesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GlobalRulesScreen.kt:128)",
                    )
                }
                // The content lambda goes through rememberComposableLambda with a fixed key, so
                // recompositions reuse the same lambda holder rather than allocating a new one
                // each time.
                SettingsComponents.settingsGroup(
                    null,
                    rememberComposableLambda(
                        152817231,
                        true,
                        BedtimeGroupContent(
                            this.p3 as MutableState<BedtimeDialogUiState?>,
                            screenState as State<GlobalRulesUiState>,
                            this.p2 as ControlsViewModel?,
                        ),
                        p2,
                        54,
                    ),
                    p2,
                    48,
                    1,
                )
                // Closes the trace section opened above. It runs only on the non-skipped path,
                // which is the only path where one was opened.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Windows card of the rules editor: reads the editor ui state and passes it, the app rules
        // view model and a remembered toggle action to WindowsCard.
        1 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        761608243,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.RulesEditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RulesEditorScreen.kt:176)",
                    )
                }
                // Reading State.value during composition subscribes this body to the state, so a
                // new ui state value causes it to recompose.
                val rulesEditorUiState =
                    (screenState as State<RulesEditorUiState>).value
                // The replace group scopes the remembered slot below so that its position in the
                // slot table stays fixed.
                p2.startReplaceGroup(-1460829924)
                var rememberedValue = p2.rememberedValue()
                // The action is created only when the slot is empty and is never rebuilt for
                // changes, so the first StateSetAction, tied to the MutableState in this.p3, is
                // kept for the life of this slot.
                if (rememberedValue === Composer.Empty) {
                    rememberedValue =
                        StateSetAction(19, this.p3 as MutableState<Boolean?>)
                    p2.updateRememberedValue(rememberedValue)
                }
                val stateAction =
                    rememberedValue as () -> Unit
                p2.endReplaceGroup()
                // WindowsCard gets the current state snapshot, the view model and the remembered
                // action together with the composer.
                WindowsCard(
                    rulesEditorUiState,
                    this.p2 as AppRulesViewModel?,
                    stateAction,
                    p2,
                    456,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Family card: renders only when the ui state has a family, and wires the invite and
        // remove-member actions to the view model.
        2 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1870635865,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.family.FamilyDevicesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FamilyDevicesScreen.kt:141)",
                    )
                }
                val uiState =
                    screenState as State<FamilyDevicesUiState>
                // The family and the invite code are each read from the state's current value, so
                // both come from the ui state in effect when this body runs.
                val fam = (uiState.value.family);
                // With no family, nothing is emitted, but the trace section still opens and closes
                // normally.
                if (fam != null) {
                    val familyDevicesUiState = (uiState.value.inviteCode)
                    p2.startReplaceGroup(1878616703)
                    val familyFamilyDevicesViewModel =
                        this.p2 as FamilyDevicesViewModel
                    val changedInstance =
                        p2.changedInstance(familyFamilyDevicesViewModel)
                    var rememberedCreate = p2.rememberedValue()
                    // The method reference is rebuilt whenever the composer reports a different
                    // view model instance, so the callback never stays bound to an outdated view
                    // model.
                    if (changedInstance || rememberedCreate === Composer.Empty) {
                        rememberedCreate =
                            familyFamilyDevicesViewModel::createInvite
                        p2.updateRememberedValue(rememberedCreate)
                    }
                    val onCreateInvite =
                        rememberedCreate as () -> Unit
                    p2.endReplaceGroup()
                    // A separate replace group with its own changedInstance check keeps the remove
                    // callback in its own slot, independent of the create callback.
                    p2.startReplaceGroup(1878618943)
                    val changedInstanceForRemove =
                        p2.changedInstance(familyFamilyDevicesViewModel)
                    var rememberedRemove = p2.rememberedValue()
                    if (changedInstanceForRemove || rememberedRemove === Composer.Empty) {
                        rememberedRemove =
                            familyFamilyDevicesViewModel::removeMember
                        p2.updateRememberedValue(rememberedRemove)
                    }
                    val onRemoveMember =
                        rememberedRemove as Function1<String, Unit>
                    p2.endReplaceGroup()
                    // familyCard receives the family, the invite code, both remembered callbacks
                    // and the extra callback from this.p3, plus the DTO's stability value as its
                    // last argument.
                    FamilyDevicesScreenKt.familyCard(
                        fam,
                        familyDevicesUiState,
                        onCreateInvite,
                        onRemoveMember,
                        this.p3 as () -> Unit,
                        p2,
                        FamilySummaryDto.`$stable`
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Join-family card shown when there is no family. Here screenState holds a string callback
        // and this.p2 holds a string, not a state and a view model.
        3 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1125248668,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.family.NoFamilyPanel.<anonymous>.<anonymous>.<anonymous> (FamilyDevicesScreen.kt:345)",
                    )
                }
                // The arguments are passed in the order joinFamilyCard declares: a leading 0, the
                // action callback, the string callback, the composer and the string from this.p2.
                FamilyDevicesScreenKt.joinFamilyCard(
                    0,
                    this.p3 as () -> Unit,
                    screenState as Function1<String, Unit>,
                    p2,
                    this.p2 as String,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Admin ticket settings group: the nullable feedback ui state, a string callback and an
        // action callback are wrapped in AdminTicketSettingsContent.
        4 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -268504529,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.feedback.AdminTicketDetailContent.<anonymous>.<anonymous>.<anonymous> (AdminFeedbackScreen.kt:633)",
                    )
                }
                // The cast targets a nullable type, so a null field passes through to the content
                // instead of throwing.
                val adminFeedbackUiState =
                    this.p2 as AdminFeedbackUiState?
                val valueCallback = screenState as Function1<String, Unit>
                val actionCallback = this.p3 as () -> Unit
                // Uses the same settings group pattern as the other group branches, with the
                // ticket content as the remembered inner lambda.
                SettingsComponents.settingsGroup(
                    null,
                    rememberComposableLambda(
                        1757612271,
                        true,
                        AdminTicketSettingsContent(
                            adminFeedbackUiState,
                            valueCallback,
                            actionCallback,
                        ),
                        p2,
                        54,
                    ),
                    p2,
                    48,
                    1,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Feedback form group: passes the screen state, an activity result launcher and the
        // feedback view model to FeedbackScreenGroup.
        5 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1967421901,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.feedback.FeedbackScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedbackScreen.kt:126)",
                    )
                }
                // The launcher is typed as taking a String input and returning a List of Uri, and
                // the group content is built with exactly that typing.
                SettingsComponents.settingsGroup(
                    null,
                    rememberComposableLambda(
                        575896819,
                        true,
                        FeedbackScreenGroup(
                            screenState as State<*>,
                            this.p3 as BlockDelegate<String, List<Uri>>,
                            this.p2 as FeedbackViewModel?,
                        ),
                        p2,
                        54,
                    ),
                    p2,
                    48,
                    1,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Home top bar actions: this branch runs in a RowScope rather than a lazy item scope and
        // emits icon buttons.
        6 -> {
            p1 as RowScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        336948161,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.home.HomeScreen.<anonymous> (HomeScreen.kt:91)",
                    )
                }
                // The conditional button sits inside its own replace group, so showing or hiding
                // it does not shift the slots of the button that follows.
                p2.startReplaceGroup(-953366092)
                // The optional button, which uses the callback in this.p2, is shown only while the
                // Boolean state is true.
                if ((screenState as State<Boolean>).value) {
                    IconButton(
                        this.p2 as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        HomeIcons.optionalActionIcon,
                        p2,
                        196608,
                        30,
                    )
                }
                p2.endReplaceGroup()
                // The main action button, which uses the callback in this.p3, is always shown,
                // whatever the Boolean state is.
                IconButton(
                    this.p3 as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    HomeIcons.actionIcon,
                    p2,
                    196608,
                    30,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Extra time section of the overrides screen: the limits view model, a mutable state and a
        // read-only state are wrapped in ExtraTimeSection.
        7 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        954472495,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.overrides.OverridesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OverridesScreen.kt:90)",
                    )
                }
                // Uses the same settings group wrapper as the other group branches, with its own
                // key for the inner lambda.
                SettingsComponents.settingsGroup(
                    null,
                    rememberComposableLambda(
                        -1037914385,
                        true,
                        ExtraTimeSection(
                            this.p2 as LimitsViewModel?,
                            this.p3 as MutableState<*>,
                            screenState as State<*>,
                        ),
                        p2,
                        54,
                    ),
                    p2,
                    48,
                    1,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Appearance chip selector: lists every AppearanceState entry and passes the language from
        // the settings as the chip group's second argument.
        8 -> {
            p1 as LazyItemScope
            p2 as Composer
            p3 as Int
            if ((p3 and 17) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -188423375,
                        p3,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.settings.AppearanceSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppearanceSettingsScreen.kt:70)",
                    )
                }
                // entries returns every AppearanceState value in declaration order, so adding a
                // value to the enum adds a chip.
                val options =
                    AppearanceState.entries
                val language =
                    (this.p2 as AppSettings).language
                p2.startReplaceGroup(388972808)
                // The view model and the context are both checked with changedInstance. The
                // non-short-circuit or makes sure both checks run every time, since each check
                // reads and stores a slot, and skipping one would shift the slots that follow.
                val parentSettingsViewModel =
                    screenState as ParentSettingsViewModel?
                val viewModelChanged =
                    p2.changedInstance(parentSettingsViewModel)
                val context =
                    this.p3 as Context?
                val changed = viewModelChanged or p2.changedInstance(context)
                var rememberedValue = p2.rememberedValue()
                // The selection handler is rebuilt when either the view model or the context
                // instance changes, and otherwise the remembered one is reused.
                if (changed || rememberedValue === Composer.Empty) {
                    rememberedValue =
                        ScreenLambda(15, parentSettingsViewModel, context)
                    p2.updateRememberedValue(rememberedValue)
                }
                val onSelect =
                    rememberedValue as Function1<AppearanceState, *>
                p2.endReplaceGroup()
                // singleChipGroup receives the options, the language, the remembered handler and
                // the shared chip label composable, and the remaining slots are left as null.
                ChipGroups.singleChipGroup(
                    options,
                    language,
                    onSelect,
                    SettingsComposables.chipLabel,
                    null,
                    null,
                    p2,
                    0,
                    48,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            return Unit
        }

        // Weekend days group: settings, view model and locale are passed as nullable values into
        // WeekendDaysContent inside a settings group.
        9 -> {
                p1 as LazyItemScope
                p2 as Composer
                p3 as Int
                if ((p3 and 17) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -240286025,
                            p3,
                            -1,
                            "com.dramenia.hooshyarak.ui.parent.settings.AppearanceSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppearanceSettingsScreen.kt:114)",
                        )
                    }
                    // The locale in this.p3 is passed through to the content as a nullable value,
                    // with no fallback applied here.
                    SettingsComponents.settingsGroup(
                        null,
                        rememberComposableLambda(
                            1181130103,
                            true,
                            WeekendDaysContent(
                                this.p2 as AppSettings?,
                                screenState as ParentSettingsViewModel?,
                                this.p3 as Locale?,
                            ),
                            p2,
                            54,
                        ),
                        p2,
                        48,
                        1,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

        else -> {
            // Bottom navigation bar: runs in a RowScope and emits one NavigationBarItem for each
            // NavItem in this.p2.
            p1 as RowScope
            p2 as Composer
            p3 as Int
            // When no change bits are set for the scope, the composer is asked whether the scope
            // changed and adds 4 or 2. Example: p3 = 0 and the scope changed, so dirty = 4; since
            // 4 and 19 = 0, the body is not skipped.
            val changed = p3 and 6
            val dirty = p3 or if (changed == 0) {
                p3 or if (p2.changed(p1)) 4 else 2
            } else {
                p3
            }
            // Example: p3 = 18 gives 18 and 6 = 2, so dirty stays 18; then 18 and 19 = 18, and the
            // bar is skipped if the composer is skipping.
            if ((dirty and 19) == 18 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2021029983,
                        dirty,
                        -1,
                        "com.dramenia.hooshyarak.ui.parent.shell.ParentBottomBar.<anonymous> (ParentBottomBar.kt:27)",
                    )
                }
                // The list is walked in order, so the items appear in the same order as the list.
                val iterator =
                    (this.p2 as List<NavItem>).iterator()
                while (iterator.hasNext()) {
                    val navItem = iterator.next() as NavItem
                    val route = navItem.route
                    // An item is selected when the current route in screenState equals its route.
                    // A null current route matches only an item whose route is also null.
                    val selected = (screenState as String?) == route
                    // The click handler is remembered inside a group per item and is rebuilt when
                    // the selection, the navigate callback or the item changes.
                    p2.startReplaceGroup(-20922228)
                    val selectedChanged = p2.changed(selected)
                    val onNavigate =
                        this.p3 as Function1<String, Unit>
                    val callbackChanged = p2.changed(onNavigate)
                    val itemChanged = p2.changed(navItem)
                    var rememberedValue = p2.rememberedValue()
                    // The non-short-circuit or makes all three changed checks run every time,
                    // which keeps the number of slots they use the same on every pass.
                    if ((selectedChanged or callbackChanged) or itemChanged || rememberedValue === Composer.Empty) {
                        rememberedValue =
                            app.ui.parent.NavBarItemAction(selected, onNavigate, navItem, 0)
                        p2.updateRememberedValue(rememberedValue)
                    }
                    val onClick =
                        rememberedValue as () -> Unit
                    p2.endReplaceGroup()
                    // The icon and label lambdas are remembered with fixed keys and built from the
                    // current item.
                    val iconLambda =
                        rememberComposableLambda(-1243301080,
                            true,
                            app.ui.parent.NavBarIconContent(navItem, 0),
                            p2,
                            54)
                    val labelLambda =
                        rememberComposableLambda(-1584132565,
                            true,
                            app.ui.parent.NavBarLabelContent(navItem),
                            p2,
                            54)
                    // This group, with its own trace section, builds the item colors from the
                    // current theme's color scheme each time an item is emitted.
                    p2.startReplaceGroup(8415778)
                    if (isTraceInProgress()) {
                        traceEventStart(
                            8415778,
                            0,
                            -1,
                            "com.dramenia.hooshyarak.ui.parent.shell.barItemColors (ParentBottomBar.kt:80)"
                        )
                    }
                    // The scheme is read once for each color role, and each read returns the
                    // current MaterialTheme scheme.
                    val schemeForSelectedIcon =
                        MaterialTheme.getColorScheme(p2, MaterialTheme.`$stable`);
                    val onSecondaryContainer =
                        (schemeForSelectedIcon.onSecondaryContainer);
                    val schemeForSelectedText =
                        MaterialTheme.getColorScheme(p2, MaterialTheme.`$stable`);
                    val onSurface =
                        (schemeForSelectedText.onSurface);
                    val schemeForIndicator =
                        MaterialTheme.getColorScheme(p2, MaterialTheme.`$stable`);
                    val secondaryContainer =
                        (schemeForIndicator.secondaryContainer);
                    val schemeForUnselectedIcon =
                        MaterialTheme.getColorScheme(p2, MaterialTheme.`$stable`);
                    val onSurfaceVariant =
                        (schemeForUnselectedIcon.onSurfaceVariant);
                    val schemeForUnselectedText =
                        MaterialTheme.getColorScheme(p2, MaterialTheme.`$stable`);
                    // Selected items use onSecondaryContainer for the icon and onSurface for the
                    // text, with a secondaryContainer indicator. Unselected items use
                    // onSurfaceVariant for both icon and text.
                    val navigationBarItemColors =
                        NavigationBarItemDefaults.colors(
                            onSecondaryContainer,
                            onSurface,
                            secondaryContainer,
                            onSurfaceVariant,
                            (schemeForUnselectedText.onSurfaceVariant),
                            Color(0UL),
                            Color(0UL),
                            p2,
                            NavigationBarItemDefaults.`$stable` shl 21,
                            96
                        )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    p2.endReplaceGroup()
                    // The last mask keeps the scope's change bits from dirty (dirty and 14) and
                    // merges them with a fixed bit pattern before the composer is passed along
                    // with the item.
                    ui.parent.content.NavigationBarItem(
                        selected,
                        onClick,
                        iconLambda,
                        null,
                        false,
                        labelLambda,
                        true,
                        navigationBarItemColors,
                        null,
                        p2,
                        dirty and 14 or 0xd80c00,
                        280
                    )
                }
                // Closes the bar's outer trace section after all items are emitted. Each item's
                // color trace was already closed inside its own group.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Like every branch, this one returns Unit, the value the untyped Function3 result
            // expects.
            return Unit
        }


    }
    }
    }
