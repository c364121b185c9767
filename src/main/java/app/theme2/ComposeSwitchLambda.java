/*
 * Runs one of nine Compose content bodies, chosen by the kind fixed at construction, using two
 * captured objects whose types depend on that kind. Compose calls invoke with the Composer and a
 * Number of changed flags; each branch first checks whether it may skip, then wraps its work in
 * optional trace events and emits one component. Most branches build a click callback inside a
 * replace group and cache it in the composer's remembered slot, rebuilding it only when a captured
 * input changed, so recompositions reuse the same callback object. Every branch returns
 * Unit.INSTANCE.
 */
package app.theme2;

import app.dispatch.DeferredAction;
import app.dispatch.StartupAction;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialThemeKt;
import app.compose.bridge.TextKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ButtonContent;

import java.util.Set;

import onboarding.OnboardingScreenKt;
import onboarding.OnboardingUiState;

import app.parent.AppListViewModel;
import app.parent.AppsListComposables;
import app.parent.CommonComposables;
import app.parent.DayNameFormatter;
import app.parent.AppsListUiState;
import app.parent.RulesEditorAction;

import ui.parent.billing.BillingViewModel2;
import ui.parent.billing.ComposableSingletons;
import ui.parent.billing.PendingChild;

import app.devicefamily.FamilyDevicesLambdas;

import app.permission.Manufacturer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda bodies for several screens, selected by {@code kind}.
 */
public final class ComposeSwitchLambda implements Function2 {
    /**
     * Picks the branch in invoke: values 0 through 7 select a numbered case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Captured value whose type depends on kind: a ColorScheme, a DayNameFormatter, a Function0, a
     * Context, an AppListViewModel, a Function1, a BillingViewModel2, a Function0 again, or a
     * Function1 for the default. A mismatch fails with ClassCastException at the cast in invoke.
     */
    public final Object firstArg;
    /**
     * Second captured value, also cast per kind: the content lambda, the value handed to the
     * formatter, the label String, a State of OnboardingUiState or AppsListUiState, a
     * TimePickerState, a MutableState, a Function0, or a Set for the default.
     */
    public final Object secondArg;

    /**
     * Stores the three values with no checks, so a wrong type for the chosen kind only surfaces
     * when invoke runs.
     */
    public ComposeSwitchLambda(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Compose passes the Composer as p1 and the changed flags boxed as a Number in p2; every
     * branch casts both anew, so a p2 that is not a Number fails before any output is emitted.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // kind is final, so one instance runs the same branch on every call; only the captured
        // objects and the flags vary the result.
        switch (kind) {

            /** case 0: HooshyarakTheme MaterialTheme body */
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // previous output is kept. For example changed 6 gives 6 & 3 = 2 and may skip,
                // while changed 7 gives 3 and forces the body to run. Every later branch repeats
                // this test.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The trace event surrounds only the body, not the skip path, and is emitted
                    // only while a trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1306264230, changed, -1,
                                "com.exampleco.hooshyarak.ui.design.HooshyarakTheme.<anonymous> (Theme.kt:51)");
                    }
                    // Passes the captured color scheme and content together with the shared shapes
                    // and typography. secondArg is cast to ComposableLambda, so any other
                    // Function2 there fails at this call.
                    MaterialThemeKt.MaterialTheme(
                            (ColorScheme) firstArg,
                            AppShapes.shapes,
                            Fonts.typography,
                            (ComposableLambda) secondArg,
                            composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // The Object result comes from the raw Function2 signature; callers treat it as
                // Unit.
                return Unit.INSTANCE;
            }

            /** case 1: MultiChipGroup chip label Text */
            case 1: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(439637174, changed, -1,
                                "com.exampleco.hooshyarak.ui.design.components.MultiChipGroup.<anonymous>.<anonymous>.<anonymous> (Chips.kt:65)");
                    }
                    // The formatter runs as a composable with secondArg and this composer, and its
                    // result is cast to String. Only the text argument is set; every other Text
                    // parameter is passed as null, zero or false.
                    TextKt.Text__4IGK_g(
                            (String) ((DayNameFormatter) firstArg).invoke(secondArg, composer, 0),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            /** case 2: ConfirmDialog TextButton */
            case 2: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1288851614, changed, -1,
                                "com.exampleco.hooshyarak.ui.design.components.ConfirmDialog.<anonymous> (Dialogs.kt:87)");
                    }
                    // Wraps the label String from secondArg in a ButtonContent and remembers it as
                    // a composable lambda under a fixed key, so the button content keeps one
                    // lambda object across recompositions.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(
                            1892085893, true, new ButtonContent((String) secondArg, 1), composer, 54);
                    // firstArg goes straight in as the click handler, with no remembering in this
                    // branch.
                    ButtonKt.TextButton(
                            (Function0) firstArg, null, false, null, null, null, null,
                            null, null, content,
                            composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            /** case 3: OemGuideCard onClick wiring */
            case 3: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1644898949, changed, -1,
                                "com.exampleco.hooshyarak.ui.onboarding.OnboardingScreen.<anonymous> (OnboardingScreen.kt:347)");
                    }
                    // Reading the State value during composition subscribes this body, so a new
                    // oemGuide value leads to recomposition here.
                    Manufacturer oemGuide = ((OnboardingUiState) ((State) secondArg).getValue()).oemGuide;
                    // The replace group gives the remembered slot below a stable position, so each
                    // pass reads the same cached action.
                    composer.startReplaceGroup(1310401140);
                    Context ctx = (Context) firstArg;
                    // changedInstance compares by identity, so a different Context object rebuilds
                    // the action even if it would compare equal.
                    boolean invalid = composer.changedInstance(ctx);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is built on first composition, when the slot holds the empty
                    // marker, or after the context changed; otherwise the stored StartupAction is
                    // reused.
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StartupAction(ctx, 10);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 oemGuideAction = (Function0) rememberedValue;
                    // The group must close after the cache step and before the card call so the
                    // slot layout matches on every pass.
                    composer.endReplaceGroup();
                    OnboardingScreenKt.OemGuideCard(oemGuide, oemGuideAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            /** case 4: AppsListScreen IconButton, shown while the query is non-empty */
            case 4: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(547646658, changed, -1,
                                "com.exampleco.hooshyarak.ui.parent.AppsListScreen.<anonymous>.<anonymous>.<anonymous> (AppsListScreen.kt:115)");
                    }
                    // With an empty query nothing is emitted and the replace group is not entered,
                    // so the remembered slot for the clear action is only visited while text is
                    // present.
                    if (((AppsListUiState) ((State) secondArg).getValue()).query.length() > 0) {
                        composer.startReplaceGroup(1933937962);
                        AppListViewModel viewModel = (AppListViewModel) firstArg;
                        // The view model is compared by identity; the same instance keeps the
                        // cached RulesEditorAction.
                        boolean invalid = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new RulesEditorAction(viewModel, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 clearQueryAction = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // The close icon comes from a shared singleton lambda, so the click
                        // handler is the only piece that needs remembering here.
                        IconButtonKt.IconButton(
                                clearQueryAction, null, false, null,
                                null, AppsListComposables.closeIconLambda, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            /** case 5: SingleTimePickerDialog TextButton */
            case 5: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1293837424, changed, -1,
                                "com.exampleco.hooshyarak.ui.parent.SingleTimePickerDialog.<anonymous> (TimePickerDialog.kt:31)");
                    }
                    composer.startReplaceGroup(-1555367179);
                    Function1 onConfirm = (Function1) firstArg;
                    // The callback is compared with changed, by equality, while the picker state
                    // uses changedInstance, by identity. The flags are joined with a
                    // non-short-circuit OR, so both comparisons run and both record their values
                    // on each pass.
                    boolean invalid = composer.changed(onConfirm);
                    TimePickerState timeState = (TimePickerState) secondArg;
                    boolean invalid2 = composer.changedInstance(timeState) | invalid;
                    Object rememberedValue = composer.rememberedValue();
                    // A new DeferredAction holding both inputs replaces the cached one whenever
                    // either comparison reported a change or the slot is still empty.
                    if (invalid2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DeferredAction(10, onConfirm, timeState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The label content is a shared singleton, so only the click handler can
                    // differ between recompositions.
                    ButtonKt.TextButton(
                            onClick, null, false, null, null, null, null,
                            null, null,
                            CommonComposables.confirmButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            /** case 6: ManageSubscriptionScreen TextButton */
            case 6: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1771339697, changed, -1,
                                "com.exampleco.hooshyarak.ui.parent.billing.ManageSubscriptionScreen.<anonymous> (ManageSubscriptionScreen.kt:213)");
                    }
                    composer.startReplaceGroup(41973833);
                    BillingViewModel2 billingViewModel = (BillingViewModel2) firstArg;
                    // Only the view model is checked; the MutableState in secondArg is captured
                    // but not compared, so a different state object on its own does not rebuild
                    // the cached action.
                    boolean invalid = composer.changedInstance(billingViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DeferredAction(11, billingViewModel, (MutableState) secondArg);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 restoreAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Button content is a shared singleton, leaving the remembered restore action
                    // as the only varying input.
                    ButtonKt.TextButton(
                            restoreAction, null, false, null, null, null, null,
                            null, null,
                            ComposableSingletons.subscriptionButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            /** case 7: PremiumRequiredDialog TextButton */
            case 7: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1773719073, changed, -1,
                                "com.exampleco.hooshyarak.ui.parent.billing.PremiumRequiredDialog.<anonymous> (PremiumUpsell.kt:186)");
                    }
                    composer.startReplaceGroup(281738507);
                    Function0 onDismiss = (Function0) firstArg;
                    // Both callbacks are compared by equality and combined with a
                    // non-short-circuit OR, so each call updates both stored values even when the
                    // first already differs.
                    boolean invalid = composer.changed(onDismiss);
                    Function0 onConfirm = (Function0) secondArg;
                    boolean invalid2 = composer.changed(onConfirm) | invalid;
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid2 || rememberedValue == Composer.Companion.getEmpty()) {
                        // This DeferredAction constructor takes the two callbacks with no selector
                        // value, unlike the other branches, which pass a number first.
                        rememberedValue = new DeferredAction(onDismiss, onConfirm);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 confirmAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(
                            confirmAction, null, false, null, null, null, null,
                            null, null,
                            PendingChild.premiumButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            /** default: ProfilesDialog Button */
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2020713365, changed, -1,
                                "com.exampleco.hooshyarak.ui.parent.family.ProfilesDialog.<anonymous> (FamilyDevicesScreen.kt:857)");
                    }
                    composer.startReplaceGroup(387982502);
                    Function1 onSelect = (Function1) firstArg;
                    // onSelect is compared by equality and the Set by identity, so changing the
                    // same Set in place does not rebuild the action; only a new Set instance or a
                    // new onSelect does.
                    boolean invalid = composer.changed(onSelect);
                    Set workingSelection = (Set) secondArg;
                    boolean invalid2 = composer.changedInstance(workingSelection) | invalid;
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DeferredAction(14, onSelect, workingSelection);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 confirmAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Unlike the TextButton branches, this emits a filled Button, with its content
                    // taken from a shared singleton lambda.
                    ButtonKt.Button(
                            confirmAction, null, false, null, null, null, null,
                            null, null,
                            FamilyDevicesLambdas.profilesButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
