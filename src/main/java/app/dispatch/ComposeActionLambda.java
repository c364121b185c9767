/*
 * Re-invokes one of nineteen composable calls from a single Function2, chosen by classId, so each
 * call site can give Compose a restart block that redraws its composable with the arguments it
 * captured. A constructor stores a callback, two further values and the caller's change flags.
 * invoke(composer, changed) casts the composer, selects the target by classId and passes the
 * stored values back in the order that composable expects. The changed argument passed to invoke
 * is ignored in favour of the stored flags, and every branch returns Unit.
 */
package app.dispatch;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import onboarding.PairingScreenKt;
import onboarding.PairingViewModel;

import app.billing.BillingScreenKt;
import app.controls.ControlsScreenKt;

import app.parent.AppListEntry;
import app.parent.AppListViewModel;
import app.parent.AppRulesViewModel;
import app.parent.AppsListScreenKt;
import app.parent.ControlsViewModel;
import app.parent.RulesEditorComposablesKt;
import app.parent.RulesEditorUiState;

import ui.parent.billing.BillingViewModel2;

import app.devicefamily.FamilyDevicesScreenKt;

import app.feedback.FeedbackScreenKt;
import app.feedback.MyTicketUi;

import ui.parent.remote.ChildDetailScreenKt;
import ui.parent.remote.RemoteViewModel;

import ui.parent.overrides.FontProvider;
import ui.parent.overrides.SettingsScreens;

import app.settings.NavGraphHelpers;

import app.ui.settings.DeviceModeSectionKt;
import app.ui.settings.ParentSettingsViewModel2;
import app.ui.settings.ProfileMode;
import app.ui.settings.ProfileViewModel;
import app.ui.settings.ProfilesScreenKt;
import app.ui.settings.ProfilesViewModel;
import app.ui.settings.SettingsViewModel;

import pin.PinGateScreenKt;
import pin.PinGateViewModel;
import pin.PinGateViewModel2;
import pin.PinSetupScreenKt;
import pin.PinSetupUiState;

public final class ComposeActionLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 17 each have their own branch, and any other value
     * falls through to SetupButtons.
     */
    public final int classId;
    /**
     * Always passed as the callback argument, though its position in the call differs by branch:
     * first, second or third.
     */
    public final kotlin.jvm.functions.Function0 action;
    /**
     * Stored untyped and cast in invoke, so the object a caller stores must match the cast in the
     * branch its classId selects, or a ClassCastException occurs at recomposition.
     */
    public final Object first;
    public final Object second;
    /**
     * The caller's change flags. invoke combines them with bit 0 set before passing them on, so a
     * stored value of 6 goes in as 6 | 1 = 7.
     */
    public final int $changed;

    /**
     * Suits branches whose composable takes the callback, then a second Function0, then a
     * ViewModel, as PairingScreen does in case 1.
     */
    public ComposeActionLambda(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 first, ViewModel second, int changed, int classId) {
        this.classId = classId;
        this.action = action;
        this.first = first;
        this.second = second;
        this.$changed = changed;
    }

    /**
     * Fixes classId to 2. The parameter order (Function1, callback, AppListViewModel) matches the
     * argument order of AppsListScreen, although here the view model is stored in first and the
     * Function1 in second.
     */
    public ComposeActionLambda(kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function0 action, AppListViewModel first, int changed) {
        this.classId = 2;
        this.second = second;
        this.action = action;
        this.first = first;
        this.$changed = changed;
    }

    /**
     * Suits branches that take a value, then the callback, then a function, as in case 0 (update
     * info, callback, Function1) and case 13 (mode, callback, Function0).
     */
    public ComposeActionLambda(Object first, kotlin.jvm.functions.Function0 action, kotlin.Function second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.action = action;
        this.second = second;
        this.$changed = changed;
    }

    /**
     * Suits branches that take two values before the callback, such as case 7's message string and
     * padding.
     */
    public ComposeActionLambda(Object first, Object second, kotlin.jvm.functions.Function0 action, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.action = action;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the composer argument is used. The stored $changed replaces the incoming flags, so
        // a restart always sees the flags the call site recorded.
        Composer composer = (Composer)composerArg;
        switch(this.classId) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // first holds the update details and second the Function1, which sits after the
                // callback in the dialog's parameters.
                AppUpdateDialogKt.UpdateAvailableDialog(((UpdateDisplayInfo)this.first), this.action, ((kotlin.jvm.functions.Function1)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PairingScreenKt.PairingScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((PairingViewModel)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Unlike most branches, the view model is in first and the Function1 is in second.
                AppsListScreenKt.AppsListScreen(((kotlin.jvm.functions.Function1)this.second), this.action, ((AppListViewModel)this.first), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The callback is the last argument here, after the entry and its Function1.
                AppsListScreenKt.CategoryDialog(((AppListEntry)this.first), ((kotlin.jvm.functions.Function1)this.second), this.action, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ControlsScreenKt.ControlsScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((ControlsViewModel)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                RulesEditorComposablesKt.WindowsCard(((RulesEditorUiState)this.first), ((AppRulesViewModel)this.second), this.action, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                BillingScreenKt.BillingScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((BillingViewModel2)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // first must be a String and second a PaddingValues; both come before the
                // callback.
                FamilyDevicesScreenKt.errorPanel(((String)this.first), ((PaddingValues)this.second), this.action, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                FeedbackScreenKt.MyTicketCard(((MyTicketUi)this.first), ((String)this.second), this.action, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChildDetailScreenKt.ChildDetailScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((RemoteViewModel)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SettingsScreens.AboutScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((SettingsViewModel)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                NavGraphHelpers.ParentSettingsScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((ParentSettingsViewModel2)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                FontProvider.BackupScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((ProfilesViewModel)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The callback is the middle argument, and second must be a Function0 because the
                // dialog takes it last.
                DeviceModeSectionKt.ModeSwitchDialog(((ProfileMode)this.first), this.action, ((kotlin.jvm.functions.Function0)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ProfilesScreenKt.profilesScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((ProfileViewModel)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PinGateScreenKt.PinGateScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((PinGateViewModel2)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PinSetupScreenKt.PinSetupScreen(this.action, ((kotlin.jvm.functions.Function0)this.first), ((PinGateViewModel)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Both values are UI state or a view model that come before the callback, as in
                // case 5.
                PinSetupScreenKt.RecoveryFooter(((PinSetupUiState)this.first), ((PinGateViewModel)this.second), this.action, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Reached for id 18 and for any id outside 0 to 17, so an unexpected classId
                // silently renders SetupButtons.
                PinSetupScreenKt.SetupButtons(((PinSetupUiState)this.first), this.action, ((kotlin.jvm.functions.Function0)this.second), composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
