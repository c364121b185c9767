/*
 * Re-issues one of fourteen composable calls, chosen by kind, with arguments captured at
 * construction, and returns Unit. The slots first, second, third and action are typed loosely and
 * cast back in invoke, so a kind works only if its slots hold the types that branch expects. Four
 * constructors take kind as their last argument and two fix it at 0 or 2. Each constructor's
 * parameter order matches the argument order of at least one branch, which keeps construction and
 * call aligned.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto;

import java.util.List;

import app.ui.settings.ProfilesScreenKt;
import app.model2.Profile;
import app.parent.AppListEntry;
import app.parent.AppsListScreenKt;
import app.parent.EditorsCommonKt;
import app.devicefamily.FamilyDevicesScreenKt;
import app.devicefamily.FamilyDevicesViewModel;
import app.feedback.AdminFeedbackScreenKt;
import app.feedback.AdminFeedbackUiState;
import app.limits.RememberBlockState;
import app.reports.AppUsageViewModel;
import app.reports.ReportsScreenKt;
import ui.parent.billing.BillingViewModel2;
import ui.parent.billing.PaywallScreenKt;
import ui.parent.overrides.LimitsViewModel;
import ui.parent.overrides.OverridesComposables;
import ui.parent.remote.ChildWithDeviceUi;
import ui.parent.remote.FamilyHomeContent2;
import ui.parent.remote.ParentViewModel;

// Restart lambda that recomposes one of several composables, chosen by kind,
// with the arguments captured in first, second, third and action.
public final class RecomposeThunk implements kotlin.jvm.functions.Function2 {
            /**
             * Picks the branch in invoke: 0 to 12 each have a case, and any other value runs
             * profileRow in the default branch.
             */
            public final int kind;
            /**
             * Typed as kotlin.Function so it can hold a Function0 for most kinds and a Function1
             * for kind 2; invoke casts it back per kind.
             */
            public final kotlin.Function action;
            /**
             * first, second and third are untyped slots. Which type each must hold depends on
             * kind, and a wrong type surfaces only as a ClassCastException when invoke runs.
             */
            public final Object first;
            public final Object second;
            public final Object third;
            /**
             * Changed flags of the captured call; invoke sets bit 1 before updateChangedFlags, so
             * 8 becomes 9.
             */
            public final int changed;

            public RecomposeThunk(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, androidx.lifecycle.ViewModel third, int changed, int kind) {
                // The parameter order action, first, second, third is the order in which kinds 3,
                // 4, 5 and 12 pass them on, with a ViewModel as third.
                this.kind = kind;
            this.action = action;
            this.first = first;
            this.second = second;
            this.third = third;
            this.changed = changed;
            }

            public RecomposeThunk(Object first, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 second, Object third, int changed, int kind) {
                // The order first, action, second, third matches kinds 1, 10, 11 and the default.
                // third is any Object, so it can take a ViewModel for kind 11 or a Function0 for
                // the row kinds.
                this.kind = kind;
            this.first = first;
            this.action = action;
            this.second = second;
            this.third = third;
            this.changed = changed;
            }

            /**
             * Fits kinds 7 and 8, where third is cast to Function1 and action is passed last.
             */
            public RecomposeThunk(Object first, Object second, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function0 action, int changed, int kind) {
                // Kind 9 also fits this signature, with a List as second and a String as first.
                this.kind = kind;
            this.first = first;
            this.second = second;
            this.third = third;
            this.action = action;
            this.changed = changed;
            }

            public RecomposeThunk(Object second, String first, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function0 action, int changed, int kind) {
                // The order second, first, third, action matches kinds 6 and 9, whose callees take
                // a PaddingValues or List before the String.
                this.kind = kind;
            this.second = second;
            this.first = first;
            this.third = third;
            this.action = action;
            this.changed = changed;
            }

            public RecomposeThunk(String first, Modifier third, String second, kotlin.jvm.functions.Function0 action, int changed) {
                // kind is fixed at 0, so this constructor only produces ErrorState calls; its
                // order first, third, second, action matches ErrorState's parameters.
                this.kind = 0;
            this.first = first;
            this.third = third;
            this.second = second;
            this.action = action;
            this.changed = changed;
            }

            /**
             * Always kind 2. Here action holds a Function1 rather than a Function0 to match the cast in
             * that branch.
             */
            public RecomposeThunk(String first, String second, kotlin.jvm.functions.Function1 action, Modifier third, int changed) {
                // The order first, second, action, third mirrors serverErrorWithChangeLink, which
                // takes the Modifier last.
                this.kind = 2;
            this.first = first;
            this.second = second;
            this.action = action;
            this.third = third;
            this.changed = changed;
            }

            @Override
        public final Object invoke(Object p1, Object p2) {
                // Each branch casts p1 to Composer, ignores p2, casts the slots back to the
                // callee's types in the callee's order, and returns Unit.
                switch (this.kind) {
                    case 0: {
                        Composer composer = (Composer) p1;
                        // third is passed in second position here, because ErrorState takes the
                        // Modifier between the two strings.
                        FeedbackKt.ErrorState((String) first, (Modifier) third, (String) second, (kotlin.jvm.functions.Function0) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 1: {
                        Composer composer = (Composer) p1;
                        AppsListScreenKt.AppListRow((AppListEntry) first, (kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 2: {
                        Composer composer = (Composer) p1;
                        EditorsCommonKt.serverErrorWithChangeLink((String) first, (String) second, (kotlin.jvm.functions.Function1) action, (Modifier) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 3: {
                        Composer composer = (Composer) p1;
                        // Kinds 3, 4, 5 and 12 share one shape, three Function0 values then a
                        // ViewModel, and differ only in callee and ViewModel class.
                        PaywallScreenKt.paywallScreen((kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (BillingViewModel2) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 4: {
                        Composer composer = (Composer) p1;
                        RememberBlockState.LimitsContent((kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (LimitsViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 5: {
                        Composer composer = (Composer) p1;
                        FamilyDevicesScreenKt.familyDevicesScreen((kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (FamilyDevicesViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 6: {
                        Composer composer = (Composer) p1;
                        // second comes before first, because noFamilyPanel takes the PaddingValues
                        // ahead of the String.
                        FamilyDevicesScreenKt.noFamilyPanel((PaddingValues) second, (String) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 7: {
                        Composer composer = (Composer) p1;
                        AdminFeedbackScreenKt.AdminTicketDetailContent((FeedbackTicketDto) first, (AdminFeedbackUiState) second, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 8: {
                        Composer composer = (Composer) p1;
                        // Here second must be a Function1, unlike kind 7, where it is an
                        // AdminFeedbackUiState.
                        AdminFeedbackScreenKt.AdminLoginContent((AdminFeedbackUiState) first, (kotlin.jvm.functions.Function1) second, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 9: {
                        Composer composer = (Composer) p1;
                        // As in kind 6, second is passed first, here a List ahead of the String.
                        OverridesComposables.AppPickerDialog((List) second, (String) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 10: {
                        Composer composer = (Composer) p1;
                        FamilyHomeContent2.ChildRow((ChildWithDeviceUi) first, (kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 11: {
                        Composer composer = (Composer) p1;
                        // first must be a Function1 for this kind, so only a constructor with an
                        // Object first parameter can fill it; the one typed Function0 cannot.
                        FamilyHomeContent2.FamilyHomeScreen((kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) second, (ParentViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 12: {
                        Composer composer = (Composer) p1;
                        ReportsScreenKt.ReportsScreen((kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (AppUsageViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                    default: {
                        Composer composer = (Composer) p1;
                        // Reached for kind 13 and any kind outside 0 to 12, so an unknown kind
                        // runs profileRow and then fails on a cast unless first holds a Profile.
                        ProfilesScreenKt.profileRow((Profile) first, (kotlin.jvm.functions.Function0) action, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return kotlin.Unit.INSTANCE;
                    }
                }
            }
        }
