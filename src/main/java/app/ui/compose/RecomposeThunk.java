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
public final class RecomposeThunk implements Y1.e_2 {
            /**
             * Picks both the composable that invoke calls and the types that first, second, third
             * and action are cast to. A constructor must be given a kind whose casts match what it
             * stores, or invoke throws ClassCastException.
             */
            public final int kind;
            public final L1.e_2 action;
            public final Object first;
            public final Object second;
            public final Object third;
            public final int changed;

            /**
             * Fits kinds whose target takes three click handlers and then a view model, such as 3,
             * 4, 5 and 12. action becomes the first argument and third the view model.
             */
            public RecomposeThunk(Y1.a_2 action, Y1.a_2 first, Y1.a_2 second, androidx.lifecycle.Y_2 third, int changed, int kind) {
                this.kind = kind;
            this.action = action;
            this.first = first;
            this.second = second;
            this.third = third;
            this.changed = changed;
            }

            /**
             * Fits kinds whose target takes an item and then three click handlers, such as 1, 10
             * and the default profile row.
             */
            public RecomposeThunk(Object first, Y1.a_2 action, Y1.a_2 second, Object third, int changed, int kind) {
                this.kind = kind;
            this.first = first;
            this.action = action;
            this.second = second;
            this.third = third;
            this.changed = changed;
            }

            /**
             * Fits kinds 7 and 8, where third is cast to Y1.c_2 and action is passed last.
             */
            public RecomposeThunk(Object first, Object second, Y1.c_2 third, Y1.a_2 action, int changed, int kind) {
                this.kind = kind;
            this.first = first;
            this.second = second;
            this.third = third;
            this.action = action;
            this.changed = changed;
            }

            /**
             * Fits kinds 6 and 9, whose targets take second before first. first is the String
             * argument, and second is the padding or the list.
             */
            public RecomposeThunk(Object second, String first, Y1.c_2 third, Y1.a_2 action, int changed, int kind) {
                this.kind = kind;
            this.second = second;
            this.first = first;
            this.third = third;
            this.action = action;
            this.changed = changed;
            }

            /**
             * Always kind 0, the error state, with third holding the Modifier.
             */
            public RecomposeThunk(String first, Modifier third, String second, Y1.a_2 action, int changed) {
                this.kind = 0;
            this.first = first;
            this.third = third;
            this.second = second;
            this.action = action;
            this.changed = changed;
            }

            /**
             * Always kind 2. Here action holds a Y1.c_2 rather than a Y1.a_2 to match the cast in
             * that branch.
             */
            public RecomposeThunk(String first, String second, Y1.c_2 action, Modifier third, int changed) {
                this.kind = 2;
            this.first = first;
            this.second = second;
            this.action = action;
            this.third = third;
            this.changed = changed;
            }

            @Override
        public final Object invoke(Object p1, Object p2) {
                // Any kind outside 0 to 12 falls to the default branch and recomposes a profile
                // row.
                switch (this.kind) {
                    case 0: {
                        Composer composer = (Composer) p1;
                        // OR-ing 1 into changed sets bit 0, which forces the restarted composable
                        // to run rather than skip. Every branch below does the same.
                        FeedbackKt.ErrorState((String) first, (Modifier) third, (String) second, (Y1.a_2) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 1: {
                        Composer composer = (Composer) p1;
                        AppsListScreenKt.AppListRow((AppListEntry) first, (Y1.a_2) action, (Y1.a_2) second, (Y1.a_2) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 2: {
                        Composer composer = (Composer) p1;
                        EditorsCommonKt.serverErrorWithChangeLink((String) first, (String) second, (Y1.c_2) action, (Modifier) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 3: {
                        Composer composer = (Composer) p1;
                        PaywallScreenKt.paywallScreen((Y1.a_2) action, (Y1.a_2) first, (Y1.a_2) second, (BillingViewModel2) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 4: {
                        Composer composer = (Composer) p1;
                        RememberBlockState.LimitsContent((Y1.a_2) action, (Y1.a_2) first, (Y1.a_2) second, (LimitsViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 5: {
                        Composer composer = (Composer) p1;
                        FamilyDevicesScreenKt.familyDevicesScreen((Y1.a_2) action, (Y1.a_2) first, (Y1.a_2) second, (FamilyDevicesViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 6: {
                        Composer composer = (Composer) p1;
                        // Argument order differs from field order here: second is passed first.
                        FamilyDevicesScreenKt.noFamilyPanel((PaddingValues) second, (String) first, (Y1.c_2) third, (Y1.a_2) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 7: {
                        Composer composer = (Composer) p1;
                        AdminFeedbackScreenKt.AdminTicketDetailContent((FeedbackTicketDto) first, (AdminFeedbackUiState) second, (Y1.c_2) third, (Y1.a_2) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 8: {
                        Composer composer = (Composer) p1;
                        AdminFeedbackScreenKt.AdminLoginContent((AdminFeedbackUiState) first, (Y1.c_2) second, (Y1.c_2) third, (Y1.a_2) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 9: {
                        Composer composer = (Composer) p1;
                        OverridesComposables.AppPickerDialog((List) second, (String) first, (Y1.c_2) third, (Y1.a_2) action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 10: {
                        Composer composer = (Composer) p1;
                        FamilyHomeContent2.ChildRow((ChildWithDeviceUi) first, (Y1.a_2) action, (Y1.a_2) second, (Y1.a_2) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 11: {
                        Composer composer = (Composer) p1;
                        FamilyHomeContent2.FamilyHomeScreen((Y1.c_2) first, (Y1.a_2) action, (Y1.a_2) second, (ParentViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    case 12: {
                        Composer composer = (Composer) p1;
                        ReportsScreenKt.ReportsScreen((Y1.a_2) action, (Y1.a_2) first, (Y1.a_2) second, (AppUsageViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                    default: {
                        Composer composer = (Composer) p1;
                        ProfilesScreenKt.profileRow((Profile) first, (Y1.a_2) action, (Y1.a_2) second, (Y1.a_2) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return L1.B_2.a;
                    }
                }
            }
        }
