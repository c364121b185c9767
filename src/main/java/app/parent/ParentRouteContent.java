/*
 * Renders one navigation destination per instance. invoke casts its four untyped arguments to the
 * animated scope, the back-stack entry, the Composer and the change flags, then branches on the
 * fixed kind and calls that destination's composable with a set of callbacks. Every callback is
 * built from the shared navState and a small integer selector, as a NavigateAction,
 * NavigateSettingsAction or NavCallbacks. Each callback is cached in the Composer's slot table, so
 * later recompositions hand the screen the same object, and it is rebuilt only when navState
 * changes or the slot is still empty. Each branch wraps its cached values in one replace group,
 * brackets its work in a trace event when tracing is on, and returns Unit.INSTANCE.
 */
package app.parent;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.compose.ComposeLambdaHelpers;
import app.devicefamily.FamilyDevicesScreenKt;
import app.feedback.AdminFeedbackScreenKt;
import app.feedback.FeedbackScreenKt;
import app.future.SettingsHubScreens;
import app.reports.ReportsScreenKt;
import app.settings.NavGraphHelpers;
import app.settings.SettingsScreens;
import app.ui.ListItemContent;
import app.ui.settings.ProfilesScreenKt;
import app.ui.settings.SecuritySettingsScreenKt;
import app.util.NumberFormatter;
import app.util3.RememberBlockState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import ui.parent.billing.PaywallScreenKt;
import ui.parent.overrides.FontProvider;
import ui.parent.overrides.OverridesComposables;
import ui.parent.remote.ChildDetailScreenKt;

/**
 * Content of the destinations of the parent-side NavHost; {@code kind} selects the destination.
 * Each destination remembers its navigation callbacks, keyed on the navigation state.
 */
public final class ParentRouteContent implements Function4 {

    /**
     * Set once in the constructor and never reassigned, so one instance always renders the same
     * branch. Values 0 to 22 pick the explicit cases. Any other value, negative or above 22, falls
     * to the default branch, which builds the thirteen-callback hub.
     */
    public final int kind;
    /**
     * Shared by every branch. Each cached callback is constructed around this object, and it is
     * the value whose change makes the Composer throw away and rebuild those callbacks.
     */
    public final NavController navState;

    /**
     * The constructor takes navState first and kind second. Any int is accepted and unknown values
     * reach the default branch, so a wrong kind at a call site compiles and quietly renders
     * another destination.
     */
    public ParentRouteContent(NavController navState, int kind) {
        this.kind = kind;
        this.navState = navState;
    }

    /**
     * Receives the four Function4 arguments in the order scope, back-stack entry, Composer, change
     * flags. The casts in every branch throw ClassCastException if a caller passes other types,
     * and changedFlags must be a Number. The result is always Unit.INSTANCE, after the chosen
     * destination has been emitted into the Composer.
     */
    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        // Every case is a braced block that ends in return. That gives each branch its own scope,
        // so locals such as navState and remembered can reuse names, and no branch falls through
        // into the next. Example: kind 4 caches NavigateAction(navState, 15) and passes it to
        // securitySettingsScreen, while kind 23 or -1 runs the default branch.
        switch (kind) {
            // Three callbacks for familyDevicesScreen, from NavigateAction selectors 8, 9 and 10.
            // All three have type Function0, so only their position in the call ties each one to its
            // parameter.
            case 0:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                // The scope and entry go to ComposeLambdaHelpers.checkedIntValue together with
                // their parameter names and the flag Number. In this branch its int result is used
                // only as the flag word reported to the trace event.
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                // Tracing is guarded, so nothing is recorded unless a trace is running. The
                // traceEventStart here is matched by the traceEventEnd after the screen call under
                // the same check, so the two stay paired on every path.
                if (ComposerKt.isTraceInProgress()) {
                    // The trace event carries a fixed key and a descriptive label. The label is
                    // read only by trace tools and does not change what is composed.
                    ComposerKt.traceEventStart(-1392577700, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:187)");
                }
                // Opens the replace group that holds this branch's cached callbacks. The group is
                // closed before the screen is called, so it covers only the remembered slots and
                // not the screen's own content.
                $composer.startReplaceGroup(-90926742);
                NavController navState = this.navState;
                // changedInstance compares navState by reference with the value stored at the
                // previous composition. A different navState object therefore counts as a change
                // even if it would compare equal.
                boolean changedInstance = $composer.changedInstance(navState);
                // The Composer hands back slots by position. The three rememberedValue reads must
                // run in this order on every composition. Skipping or reordering one would make a
                // later read return a callback stored for a different parameter.
                Object remembered = $composer.rememberedValue();
                // The condition is true when navState changed, or on the first composition, when
                // the slot still holds Composer.Companion.getEmpty(). In either case a new
                // NavigateAction is built and stored. Otherwise the stored instance is reused, so
                // the screen receives an identical callback across recompositions.
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 8);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onOpenRouteAction = (Function0) remembered;
                // The second and later slots get their change check from
                // ComposeLambdaHelpers.changedInGroup, given its own group key and navState. Its
                // boolean decides rebuild versus reuse exactly as changedInstance does for the
                // first slot.
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90924486, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateAction(navState, 9);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onBack = (Function0) remembered2;
                boolean changedKey2 = ComposeLambdaHelpers.changedInGroup($composer, -90921734, navState);
                Object remembered3 = $composer.rememberedValue();
                if ((changedKey2 ? 1 : 0) != 0 || remembered3 == Composer.Companion.getEmpty()) {
                    remembered3 = new NavigateAction(navState, 10);
                    $composer.updateRememberedValue(remembered3);
                }
                Function0 onPaywall = (Function0) remembered3;
                $composer.endReplaceGroup();
                // The arguments are positional: onOpenRouteAction, onBack and onPaywall, then null
                // and a zero flag word. Swapping two of the same-typed callbacks still compiles
                // but wires the wrong selector.
                FamilyDevicesScreenKt.familyDevicesScreen(onOpenRouteAction, onBack, onPaywall, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Unit.INSTANCE is the Kotlin unit value that a Function4 composable lambda
                // returns. No branch in this class returns anything else.
                return Unit.INSTANCE;
            }
            // Two callbacks, from NavigateAction selectors 11 and 12, passed to
            // NavGraphHelpers.content as back and then paywall.
            case 1:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1693744624, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:194)");
                }
                $composer.startReplaceGroup(-90915734);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 11);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                // Example: on the first composition both slots are empty, so both NavigateAction
                // objects are created and stored. On a later composition with the same navState
                // instance, neither check is true and both stored objects come back unchanged.
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90913478, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateAction(navState, 12);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onPaywall = (Function0) remembered2;
                $composer.endReplaceGroup();
                // NavGraphHelpers.content receives the two cached callbacks followed by null and
                // flag 0. Passing a freshly built NavigateAction here instead of the cached one
                // would hand the callee a new object on every composition.
                NavGraphHelpers.content(onBack, onPaywall, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // A single callback, NavigateAction selector 13, is the only argument besides null and
            // the flag word.
            case 2:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1452047311, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:200)");
                }
                $composer.startReplaceGroup(-90907702);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 13);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                // The fully qualified name is required here. In this file the simple name
                // SettingsScreens resolves to the imported app.settings class, not to this
                // ui.parent.overrides class.
                ui.parent.overrides.SettingsScreens.AppearanceSettingsScreen(onBack, null, $composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateAction selector 14, for BehaviourSettingsScreen of the
            // imported app.settings.SettingsScreens.
            case 3:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1210349998, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:203)");
                }
                $composer.startReplaceGroup(-90903030);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                // With a single slot, the group holds just one remembered value. Whether it is
                // rebuilt depends only on changedInstance and the empty marker.
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 14);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                SettingsScreens.BehaviourSettingsScreen(onBack, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateAction selector 15. It is named onBack and is the first
            // argument of securitySettingsScreen.
            case 4:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(968652685, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:206)");
                }
                $composer.startReplaceGroup(-90898422);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                // The first-slot check in every branch calls changedInstance directly rather than
                // ComposeLambdaHelpers.changedInGroup. Branches with more slots switch to the
                // helper from their second slot onward.
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 15);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                SecuritySettingsScreenKt.securitySettingsScreen(onBack, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateAction selector 16, for ServerSettingsScreen. Across this
            // class, the NavigateAction selectors run from 8 through 29 and each value is used by
            // exactly one slot.
            case 5:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(726955372, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:209)");
                }
                $composer.startReplaceGroup(-90893942);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 16);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                // Passing null as the second argument matches the other single-callback branches.
                // Only the callback and the composer differ between compositions.
                SettingsScreens.ServerSettingsScreen(onBack, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Two callbacks, NavigateAction selectors 17 and 18, passed to profilesScreen as back
            // and then paywall.
            case 6:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(485258059, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:212)");
                }
                $composer.startReplaceGroup(-90888918);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 17);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                // The second slot is read after the first on every composition. Adding a new
                // callback to this screen means adding another read in a fixed place inside the
                // same replace group, before endReplaceGroup.
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90886662, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateAction(navState, 18);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onPaywall = (Function0) remembered2;
                $composer.endReplaceGroup();
                ProfilesScreenKt.profilesScreen(onBack, onPaywall, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Two callbacks, NavigateAction selectors 19 and 20. The first is named onDone rather
            // than onBack and goes first to FontProvider.BackupScreen, and the second fills its
            // paywall position.
            case 7:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(243560746, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:218)");
                }
                $composer.startReplaceGroup(-90880726);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 19);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onDone = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90878470, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateAction(navState, 20);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onPaywall = (Function0) remembered2;
                $composer.endReplaceGroup();
                // FontProvider.BackupScreen takes both callbacks, then null and a zero flag word.
                // The call shape is the same as profilesScreen's, and only the class and method
                // differ.
                FontProvider.BackupScreen(onDone, onPaywall, null, $composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateAction selector 21, for FeedbackScreen.
            case 8:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1863433, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:224)");
                }
                $composer.startReplaceGroup(-90873078);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 21);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                FeedbackScreenKt.FeedbackScreen(onBack, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateAction selector 22, for AdminFeedbackScreen. This is the last
            // value of the contiguous run 8 to 22 used by the branches for kinds 0 to 9.
            case 9:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-239833880, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:227)");
                }
                $composer.startReplaceGroup(-90868374);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 22);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                AdminFeedbackScreenKt.AdminFeedbackScreen(onBack, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Two callbacks, NavigateAction selectors 26 and 27. The run skips 23 to 25 because
            // those selectors belong to the kind 16 branch further down.
            case 10:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-481531193, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:230)");
                }
                $composer.startReplaceGroup(-90863542);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 26);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90861253, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateAction(navState, 27);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onPaywall = (Function0) remembered2;
                $composer.endReplaceGroup();
                // AboutScreen is written fully qualified, like AppearanceSettingsScreen, because
                // the imported SettingsScreens is the app.settings class. It takes back and
                // paywall, then null and flag 0.
                ui.parent.overrides.SettingsScreens.AboutScreen(onBack, onPaywall, null, $composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateAction selector 28, named onDone and passed to
            // SettingsHubScreens.DangerZoneScreen.
            case 11:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1503904783, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:236)");
                }
                $composer.startReplaceGroup(-90855830);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 28);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onDone = (Function0) remembered;
                $composer.endReplaceGroup();
                SettingsHubScreens.DangerZoneScreen(onDone, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateAction selector 29, the highest NavigateAction selector in
            // this class.
            case 12:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1745602096, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:241)");
                }
                $composer.startReplaceGroup(-90848758);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 29);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                // ErrorContent is not imported, so it resolves from this package.
                ErrorContent.content(onBack, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // From this branch on, callbacks come from NavigateSettingsAction, which has its own
            // numbering. Its selectors 0 through 27 are each used by exactly one slot, starting
            // here with 0, 1 and 2 for paywallScreen.
            case 13:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1987299409, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:244)");
                }
                $composer.startReplaceGroup(-90843798);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 0);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                // The second slot here is onSubscribed and the third is onPlayStore. All three go
                // to paywallScreen in the order back, subscribed, play store, then null and flag
                // 0.
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90841567, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateSettingsAction(navState, 1);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onSubscribed = (Function0) remembered2;
                boolean changedKey2 = ComposeLambdaHelpers.changedInGroup($composer, -90838598, navState);
                Object remembered3 = $composer.rememberedValue();
                if ((changedKey2 ? 1 : 0) != 0 || remembered3 == Composer.Companion.getEmpty()) {
                    remembered3 = new NavigateSettingsAction(navState, 2);
                    $composer.updateRememberedValue(remembered3);
                }
                Function0 onPlayStore = (Function0) remembered3;
                $composer.endReplaceGroup();
                // Three Function0 callbacks of the same type sit side by side, so their order in this
                // call is the only thing that matches each selector to its parameter.
                PaywallScreenKt.paywallScreen(onBack, onSubscribed, onPlayStore, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Two callbacks, NavigateSettingsAction selectors 3 and 4, passed to
            // NumberFormatter.content as back and paywall, then null and flag 0.
            case 14:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2065970574, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:251)");
                }
                $composer.startReplaceGroup(-90832022);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 3);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90829846, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateSettingsAction(navState, 4);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onPaywall = (Function0) remembered2;
                $composer.endReplaceGroup();
                NumberFormatter.content(onBack, onPaywall, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Two callbacks, NavigateSettingsAction selectors 5 and 6. The second is named
            // onTimers and is the second argument of ChildDetailScreen.
            case 15:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1824273261, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:257)");
                }
                $composer.startReplaceGroup(-90824054);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 5);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90821733, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateSettingsAction(navState, 6);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onTimers = (Function0) remembered2;
                $composer.endReplaceGroup();
                ChildDetailScreenKt.ChildDetailScreen(onBack, onTimers, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Three callbacks, NavigateAction selectors 23, 24 and 25. This branch uses
            // NavigateAction rather than NavigateSettingsAction, and these selectors are exactly
            // the ones the kind 10 branch skips.
            case 16:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(541000804, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:127)");
                }
                $composer.startReplaceGroup(-91027177);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateAction(navState, 23);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onOpenRoute = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -91024551, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateAction(navState, 24);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onSettings = (Function0) remembered2;
                boolean changedKey2 = ComposeLambdaHelpers.changedInGroup($composer, -91021764, navState);
                Object remembered3 = $composer.rememberedValue();
                if ((changedKey2 ? 1 : 0) != 0 || remembered3 == Composer.Companion.getEmpty()) {
                    remembered3 = new NavigateAction(navState, 25);
                    $composer.updateRememberedValue(remembered3);
                }
                Function0 onPaywall = (Function0) remembered3;
                $composer.endReplaceGroup();
                // RememberBlockState.content receives onOpenRoute, onSettings and onPaywall in
                // that order, then null and a zero flag word.
                RememberBlockState.content(onOpenRoute, onSettings, onPaywall, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // This branch mixes types. The first slot is a NavCallbacks built with selector 3 and
            // typed Function1, and the second is NavigateSettingsAction selector 7, typed Function0.
            case 17:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(299303491, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:134)");
                }
                $composer.startReplaceGroup(-91013322);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavCallbacks(navState, 3);
                    $composer.updateRememberedValue(remembered);
                }
                // The cast to Function1 is checked at run time. The NavCallbacks object stored in
                // this slot must implement it, or ClassCastException is thrown on every
                // composition that reads the slot.
                Function1 onBack = (Function1) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -91015766, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateSettingsAction(navState, 7);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onOpenRoute = (Function0) remembered2;
                $composer.endReplaceGroup();
                // ListItemCardKt is not imported and resolves from this package.
                // ButtonLabelContent takes the Function1 callback first and the Function0 one second, so
                // the two cannot be swapped without a compile error.
                ListItemCardKt.ButtonLabelContent(onBack, onOpenRoute, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Two callbacks, NavigateSettingsAction selectors 8 and 9, passed to
            // ListItemContent.content as onOpenRoute and then onInbox.
            case 18:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(57606178, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:142)");
                }
                $composer.startReplaceGroup(-91005366);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 8);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onOpenRoute = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -91003110, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateSettingsAction(navState, 9);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onInbox = (Function0) remembered2;
                $composer.endReplaceGroup();
                ListItemContent.content(onOpenRoute, onInbox, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateSettingsAction selector 10, passed as the only callback of
            // OverridesScreen.
            case 19:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-184091135, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:148)");
                }
                $composer.startReplaceGroup(-90997654);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 10);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onOpenRoute = (Function0) remembered;
                $composer.endReplaceGroup();
                OverridesComposables.OverridesScreen(onOpenRoute, null, $composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateSettingsAction selector 11. DividerContent is not imported, so
            // it resolves from this package.
            case 20:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-425788448, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:151)");
                }
                $composer.startReplaceGroup(-90993078);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 11);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onOpenRoute = (Function0) remembered;
                $composer.endReplaceGroup();
                DividerContent.content(onOpenRoute, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Two callbacks, NavigateSettingsAction selectors 12 and 13, named onBack and
            // onOpenLogs.
            case 21:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-667485761, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:156)");
                }
                $composer.startReplaceGroup(-90983975);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 12);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90981254, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new NavigateSettingsAction(navState, 13);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onOpenLogs = (Function0) remembered2;
                $composer.endReplaceGroup();
                // Unlike every other call in this class, the first argument is null, the callbacks
                // sit in the second and third positions, and the flag word is 6 instead of 0. Keep
                // all of these in step with ReportsScreen's parameter list when editing this call.
                ReportsScreenKt.ReportsScreen(null, onBack, onOpenLogs, null, $composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // One callback, NavigateSettingsAction selector 14, for
            // SettingsHubScreens.EventsScreen.
            case 22:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-909183074, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:163)");
                }
                $composer.startReplaceGroup(-90975990);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 14);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                $composer.endReplaceGroup();
                SettingsHubScreens.EventsScreen(onBack, null, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for kind 23 and above, and for any negative kind. It fills thirteen slots in
            // one replace group, from NavigateSettingsAction selectors 15, 22 to 27 and 16 to 21
            // in that reading order, and hands them all to SettingsHubScreen.
            default:
            {
                AnimatedContentScope composable = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entry;
                Composer $composer = (Composer) composer;
                int $changed = ComposeLambdaHelpers.checkedIntValue((Number) changedFlags, composable, "$this$composable", it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1150880387, $changed, -1, "com.dramenia.hooshyarak.ui.parent.ParentNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParentNavHost.kt:168)");
                }
                $composer.startReplaceGroup(-90967779);
                NavController navState = this.navState;
                boolean changedInstance = $composer.changedInstance(navState);
                Object remembered = $composer.rememberedValue();
                if ((changedInstance ? 1 : 0) != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigateSettingsAction(navState, 15);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onBack = (Function0) remembered;
                boolean changedKey = ComposeLambdaHelpers.changedInGroup($composer, -90964868, navState);
                Object remembered2 = $composer.rememberedValue();
                if ((changedKey ? 1 : 0) != 0 || remembered2 == Composer.Companion.getEmpty()) {
                    // The selector jumps here from 15 to 22. Slots are read in the order listed
                    // whatever their selector values, so the order of these reads, not the
                    // numbers, decides which slot each later composition returns.
                    remembered2 = new NavigateSettingsAction(navState, 22);
                    $composer.updateRememberedValue(remembered2);
                }
                Function0 onSecurity = (Function0) remembered2;
                boolean changedKey2 = ComposeLambdaHelpers.changedInGroup($composer, -90962021, navState);
                Object remembered3 = $composer.rememberedValue();
                if ((changedKey2 ? 1 : 0) != 0 || remembered3 == Composer.Companion.getEmpty()) {
                    remembered3 = new NavigateSettingsAction(navState, 23);
                    $composer.updateRememberedValue(remembered3);
                }
                Function0 onBehaviour = (Function0) remembered3;
                boolean changedKey3 = ComposeLambdaHelpers.changedInGroup($composer, -90959271, navState);
                Object remembered4 = $composer.rememberedValue();
                if ((changedKey3 ? 1 : 0) != 0 || remembered4 == Composer.Companion.getEmpty()) {
                    // Example: with kind 30, this third helper check decides whether onServer is
                    // rebuilt as NavigateSettingsAction(navState, 24) or reused from the previous
                    // composition.
                    remembered4 = new NavigateSettingsAction(navState, 24);
                    $composer.updateRememberedValue(remembered4);
                }
                Function0 onServer = (Function0) remembered4;
                boolean changedKey4 = ComposeLambdaHelpers.changedInGroup($composer, -90956517, navState);
                Object remembered5 = $composer.rememberedValue();
                if ((changedKey4 ? 1 : 0) != 0 || remembered5 == Composer.Companion.getEmpty()) {
                    remembered5 = new NavigateSettingsAction(navState, 25);
                    $composer.updateRememberedValue(remembered5);
                }
                Function0 onProfiles = (Function0) remembered5;
                boolean changedKey5 = ComposeLambdaHelpers.changedInGroup($composer, -90953767, navState);
                Object remembered6 = $composer.rememberedValue();
                if ((changedKey5 ? 1 : 0) != 0 || remembered6 == Composer.Companion.getEmpty()) {
                    remembered6 = new NavigateSettingsAction(navState, 26);
                    $composer.updateRememberedValue(remembered6);
                }
                Function0 onBackup = (Function0) remembered6;
                boolean changedKey6 = ComposeLambdaHelpers.changedInGroup($composer, -90951079, navState);
                Object remembered7 = $composer.rememberedValue();
                if ((changedKey6 ? 1 : 0) != 0 || remembered7 == Composer.Companion.getEmpty()) {
                    remembered7 = new NavigateSettingsAction(navState, 27);
                    $composer.updateRememberedValue(remembered7);
                }
                Function0 onAbout = (Function0) remembered7;
                boolean changedKey7 = ComposeLambdaHelpers.changedInGroup($composer, -90948358, navState);
                Object remembered8 = $composer.rememberedValue();
                if ((changedKey7 ? 1 : 0) != 0 || remembered8 == Composer.Companion.getEmpty()) {
                    // The selector drops back to 16 for onChildren. Selectors 16 to 21 fill the
                    // last six slots: children, danger zone, events, overrides, appearance and pin
                    // reset.
                    remembered8 = new NavigateSettingsAction(navState, 16);
                    $composer.updateRememberedValue(remembered8);
                }
                Function0 onChildren = (Function0) remembered8;
                boolean changedKey8 = ComposeLambdaHelpers.changedInGroup($composer, -90945606, navState);
                Object remembered9 = $composer.rememberedValue();
                if ((changedKey8 ? 1 : 0) != 0 || remembered9 == Composer.Companion.getEmpty()) {
                    remembered9 = new NavigateSettingsAction(navState, 17);
                    $composer.updateRememberedValue(remembered9);
                }
                Function0 onDangerZone = (Function0) remembered9;
                boolean changedKey9 = ComposeLambdaHelpers.changedInGroup($composer, -90942920, navState);
                Object remembered10 = $composer.rememberedValue();
                if ((changedKey9 ? 1 : 0) != 0 || remembered10 == Composer.Companion.getEmpty()) {
                    remembered10 = new NavigateSettingsAction(navState, 18);
                    $composer.updateRememberedValue(remembered10);
                }
                Function0 onEvents = (Function0) remembered10;
                // With thirteen reads, a single slot inserted or removed mid-list would shift
                // every later rememberedValue by one for an already composed hub. Keep the read
                // order and the group keys unchanged unless the whole group is being reworked.
                boolean changedKey10 = ComposeLambdaHelpers.changedInGroup($composer, -90940197, navState);
                Object remembered11 = $composer.rememberedValue();
                if ((changedKey10 ? 1 : 0) != 0 || remembered11 == Composer.Companion.getEmpty()) {
                    remembered11 = new NavigateSettingsAction(navState, 19);
                    $composer.updateRememberedValue(remembered11);
                }
                Function0 onOverrides = (Function0) remembered11;
                boolean changedKey11 = ComposeLambdaHelpers.changedInGroup($composer, -90937171, navState);
                Object remembered12 = $composer.rememberedValue();
                if ((changedKey11 ? 1 : 0) != 0 || remembered12 == Composer.Companion.getEmpty()) {
                    remembered12 = new NavigateSettingsAction(navState, 20);
                    $composer.updateRememberedValue(remembered12);
                }
                Function0 onAppearance = (Function0) remembered12;
                boolean changedKey12 = ComposeLambdaHelpers.changedInGroup($composer, -90932871, navState);
                Object remembered13 = $composer.rememberedValue();
                if ((changedKey12 ? 1 : 0) != 0 || remembered13 == Composer.Companion.getEmpty()) {
                    remembered13 = new NavigateSettingsAction(navState, 21);
                    $composer.updateRememberedValue(remembered13);
                }
                Function0 onPinResetApply = (Function0) remembered13;
                // The group closes only after all thirteen values are read, so every cached hub
                // callback lives inside the same replace group.
                $composer.endReplaceGroup();
                // All thirteen callbacks share type Function0, so a swapped argument compiles and
                // routes a hub action to the wrong selector. The two trailing nulls and two zero
                // ints complete SettingsHubScreen's longer argument list.
                SettingsHubScreens.SettingsHubScreen(onBack, onSecurity, onBehaviour, onServer, onProfiles, onBackup, onAbout, onChildren, onDangerZone, onEvents, onOverrides, onAppearance, onPinResetApply, null, null, $composer, 0, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
