/*
 * Renders the home destination of the parent navigation graph, choosing among three screens each
 * time it composes. When roleState holds ParentMode.CHILD it shows the child home screen;
 * otherwise a tablet gets the family home screen and any other device gets the list screen. Each
 * screen receives callbacks built from NavigateAction, NavCallbacks or PinLockAction around the
 * shared navController, viewModel and onBack. Every callback is cached in the composer's
 * remembered slots, so recomposition hands back the same instance until one of its captured inputs
 * changes. The role check comes first, so isTablet only matters outside child mode.
 */
package app.parent;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.mode.ParentMode;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import app.settings.ChildHomeContent2;
import app.ui.parent.ParentViewModel;
import dashboard.ListItemContent;
import ui.parent.remote.FamilyHomeContent2;
import app.compose.ComposeLambdaHelpers;

public final class ChildNavContent implements kotlin.jvm.functions.Function4 {
    /**
     * Consulted only when the role is not CHILD; true picks the family home screen and false the
     * list screen.
     */
    public final boolean isTablet;
    public final ParentViewModel viewModel;
    /**
     * Read through getValue on every invocation, so a role change read during composition switches
     * the screen on the next recomposition.
     */
    public final State roleState;
    /**
     * Passed only into the pin-lock callbacks and compared with changed(), so a new back lambda
     * rebuilds them.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    /**
     * Captured by every navigation callback; a different controller instance invalidates each
     * cached callback.
     */
    public final NavController navController;

    public ChildNavContent(ParentViewModel viewModel, kotlin.jvm.functions.Function0 onBack, NavController navController,
                           boolean isTablet, State roleState) {
        this.isTablet = isTablet;
        this.viewModel = viewModel;
        this.roleState = roleState;
        this.onBack = onBack;
        this.navController = navController;
    }

    /**
     * Arguments arrive untyped, as the Function4 contract requires: the animated scope, the back
     * stack entry, the composer and the changed-flags number, in that order. It always returns
     * Unit, and the screens are emitted as side effects on the composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The resulting int is used only for the trace call below; the scope and entry are not
        // read anywhere else.
        int intValue = ComposeLambdaHelpers.checkedIntValue((Number) obj4, composable, "$this$composable", backStackEntry, "it");
        // Trace start and trace end sit behind the same check, so they stay paired whenever a
        // trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(165192379, intValue, -1, "com.example.parentalcontrol.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:98)");
        }
        // Child mode wins over the tablet flag: a tablet in the CHILD role still gets the child
        // home screen.
        if ((ParentMode) this.roleState.getValue() == ParentMode.CHILD) {
            // Each branch opens its own replace group, so one screen's remembered slots are never
            // read back by another screen when the role or layout switches.
            composer.startReplaceGroup(-91075466);
            composer.startReplaceGroup(-91073842);

            // The non-short-circuit | makes both checks run every time. Each changed call records
            // its value in the composer, so skipping one would shift every slot read after it.
            boolean changedInstance = composer.changedInstance(
                    this.viewModel) | composer.changed(this.onBack);
            Object rememberedPinLock = composer.rememberedValue();
            // A callback is rebuilt when a captured input differs or when the slot is empty on
            // first composition. Otherwise the cached instance is reused, so the screen keeps
            // receiving the same callback object.
            if (changedInstance || rememberedPinLock == Composer.Companion.getEmpty()) {
                // PinLockAction gets index 0 here and index 1 on the list screen, so the two
                // screens receive separately indexed pin-lock callbacks.
                rememberedPinLock = new PinLockAction(this.viewModel, this.onBack, 0);

                composer.updateRememberedValue(rememberedPinLock);
            }
            kotlin.jvm.functions.Function0 onPinLock;
            onPinLock = (kotlin.jvm.functions.Function0) rememberedPinLock;
            boolean changedInstance1 = ComposeLambdaHelpers.changedInGroup(composer, -91071334,
                    this.navController);
            Object rememberedBilling = composer.rememberedValue();
            if (changedInstance1 || rememberedBilling == Composer.Companion.getEmpty()) {
                // NavigateAction index 1 navigates to settings/billing.
                rememberedBilling = new NavigateAction(this.navController, 1);
                composer.updateRememberedValue(rememberedBilling);
            }
            kotlin.jvm.functions.Function0 onOpenBilling;
            onOpenBilling = (kotlin.jvm.functions.Function0) rememberedBilling;
            composer.endReplaceGroup();

            ChildHomeContent2.ChildHomeScreen(onPinLock, onOpenBilling, null, null, composer, 0);
            composer.endReplaceGroup();
        } else if (this.isTablet) {
            composer.startReplaceGroup(-91067599);
            composer.startReplaceGroup(-91065882);

            boolean changedInstance2 = composer.changedInstance(
                    this.navController);
            Object rememberedNavigate = composer.rememberedValue();
            if (changedInstance2 || rememberedNavigate == Composer.Companion.getEmpty()) {
                // NavCallbacks index 2 is a one-argument callback, unlike the zero-argument
                // NavigateAction instances around it.
                rememberedNavigate = new NavCallbacks(this.navController, 2);
                composer.updateRememberedValue(rememberedNavigate);
            }
            kotlin.jvm.functions.Function1 onNavigate;
            onNavigate = (kotlin.jvm.functions.Function1) rememberedNavigate;
            boolean changedInstance3 = ComposeLambdaHelpers.changedInGroup(composer, -91060581,
                    this.navController);
            Object rememberedControls = composer.rememberedValue();
            if (changedInstance3 || rememberedControls == Composer.Companion.getEmpty()) {
                // NavigateAction indices 2 and 3 open controls and settings/billing respectively.
                rememberedControls = new NavigateAction(this.navController, 2);
                composer.updateRememberedValue(rememberedControls);
            }
            kotlin.jvm.functions.Function0 onOpenControls;
            onOpenControls = (kotlin.jvm.functions.Function0) rememberedControls;
            boolean changedInstance4 = ComposeLambdaHelpers.changedInGroup(composer, -91057670,
                    this.navController);
            Object rememberedBilling = composer.rememberedValue();
            if (changedInstance4 || rememberedBilling == Composer.Companion.getEmpty()) {
                rememberedBilling = new NavigateAction(this.navController, 3);
                composer.updateRememberedValue(rememberedBilling);
            }
            kotlin.jvm.functions.Function0 onOpenBilling;
            onOpenBilling = (kotlin.jvm.functions.Function0) rememberedBilling;
            composer.endReplaceGroup();
            FamilyHomeContent2.FamilyHomeScreen(onNavigate, onOpenControls, onOpenBilling, null, composer, 0, 8);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-91053900);
            composer.startReplaceGroup(-91052839);

            boolean changedInstance5 = composer.changedInstance(
                    this.navController);
            Object rememberedHealth = composer.rememberedValue();
            if (changedInstance5 || rememberedHealth == Composer.Companion.getEmpty()) {
                // Indices 4 through 7 route to health, controls, reports and settings/billing. The
                // list screen therefore gets more entry points than the tablet screen.
                rememberedHealth = new NavigateAction(this.navController, 4);
                composer.updateRememberedValue(rememberedHealth);
            }
            kotlin.jvm.functions.Function0 onOpenHealth;
            onOpenHealth = (kotlin.jvm.functions.Function0) rememberedHealth;
            boolean changedInstance6 = ComposeLambdaHelpers.changedInGroup(composer, -91049957,
                    this.navController);
            Object rememberedControls = composer.rememberedValue();
            if (changedInstance6 || rememberedControls == Composer.Companion.getEmpty()) {
                rememberedControls = new NavigateAction(this.navController, 5);
                composer.updateRememberedValue(rememberedControls);
            }
            kotlin.jvm.functions.Function0 onOpenControls;
            onOpenControls = (kotlin.jvm.functions.Function0) rememberedControls;
            boolean changedInstance7 = ComposeLambdaHelpers.changedInGroup(composer, -91047046,
                    this.navController);
            Object rememberedReports = composer.rememberedValue();
            if (changedInstance7 || rememberedReports == Composer.Companion.getEmpty()) {
                rememberedReports = new NavigateAction(this.navController, 6);
                composer.updateRememberedValue(rememberedReports);
            }
            kotlin.jvm.functions.Function0 onOpenReports;
            onOpenReports = (kotlin.jvm.functions.Function0) rememberedReports;
            boolean changedInstance8 = ComposeLambdaHelpers.changedInGroup(composer, -91044166,
                    this.navController);
            Object rememberedBilling = composer.rememberedValue();
            if (changedInstance8 || rememberedBilling == Composer.Companion.getEmpty()) {
                rememberedBilling = new NavigateAction(this.navController, 7);
                composer.updateRememberedValue(rememberedBilling);
            }
            kotlin.jvm.functions.Function0 onOpenBilling;
            onOpenBilling = (kotlin.jvm.functions.Function0) rememberedBilling;
            composer.endReplaceGroup();

            // A second inner group holds the pin-lock and admin-feedback slots, keeping them apart
            // from the four navigation callbacks above.
            composer.startReplaceGroup(-91041522);

            boolean changedInstance9 = composer.changedInstance(
                    this.viewModel) | composer.changed(this.onBack);
            Object rememberedPinLock = composer.rememberedValue();
            if (changedInstance9 || rememberedPinLock == Composer.Companion.getEmpty()) {
                rememberedPinLock = new PinLockAction(this.viewModel, this.onBack, 1);
                composer.updateRememberedValue(rememberedPinLock);
            }
            kotlin.jvm.functions.Function0 onPinLock;
            onPinLock = (kotlin.jvm.functions.Function0) rememberedPinLock;
            boolean changedInstance10 = ComposeLambdaHelpers.changedInGroup(composer, -91038763,
                    this.navController);
            Object rememberedFeedback = composer.rememberedValue();
            if (changedInstance10 || rememberedFeedback == Composer.Companion.getEmpty()) {
                // NavigateAction index 0 opens settings/admin-feedback.
                rememberedFeedback = new NavigateAction(this.navController, 0);
                composer.updateRememberedValue(rememberedFeedback);
            }
            kotlin.jvm.functions.Function0 onOpenAdminFeedback;
            onOpenAdminFeedback = (kotlin.jvm.functions.Function0) rememberedFeedback;
            composer.endReplaceGroup();
            // The arguments are positional, so the callback order matters: health, controls,
            // reports, billing, pin lock, admin feedback.
            ListItemContent.Content(onOpenHealth, onOpenControls, onOpenReports, onOpenBilling, onPinLock, onOpenAdminFeedback, null, null, null, null, composer, 0);
            composer.endReplaceGroup();
        }
        // Closes the trace section opened at the start, whichever branch ran.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
