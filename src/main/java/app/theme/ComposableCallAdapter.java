/*
 * Re-invokes one of twenty-three composables when Compose calls this Function2 with a Composer and
 * an Integer. The constructor fixes $r8$classId, the two captured objects and the caller's changed
 * flags. invoke switches on $r8$classId and casts element and function0 to the chosen composable's
 * parameter types. It then passes the Composer plus the stored flags with bit 0 set. Ids 0 to 21
 * each pick a listed composable, and any other id reaches SetupHeader. The incoming Integer is
 * only dereferenced and is never used as a value.
 */
package app.theme;

import app.dispatch.AppUpdateDialogKt;
import app.dispatch.UpdateLink;

import app.devicefamily.FamilyDevicesScreenKt;

import app.feedback.AdminFeedbackScreenKt;
import app.feedback.FeedbackCommonKt;
import app.feedback.FeedbackScreenKt;
import app.feedback.FeedbackViewModel;

import app.future.EventsScreenKt;

import app.launcher.theme.LauncherTheme;

import app.model2.CalendarType;
import app.model2.RuleEntry;

import app.parent.AppRulesViewModel;
import app.parent.GlobalRulesViewModel;
import app.parent.RulesEditorComposablesKt;
import app.parent.SetupHealthContent2;

import app.permission.Manufacturer;

import app.reports.AppUsageViewModel;
import app.reports.EventItem;
import app.reports.ReportsScreenKt;

import app.util.CommonUtils;

import app.main.MainRootViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.dramenia.hooshyarak.remote.dto.AdminFeedbackItemDto;

import java.util.List;

import launcher.AppLimitsViewModel;
import launcher.Blocked;
import launcher.LauncherScreenKt;
import launcher.LauncherThemeViewModel;

import ui.parent.billing.BillingUiState;
import ui.parent.billing.PaywallScreenKt;

import ui.parent.overrides.LimitsViewModel;
import ui.parent.overrides.OverridesComposables;

import ui.parent.remote.FamilyHomeContent2;
import ui.parent.remote.FamilyHomeUiState;
import ui.parent.remote.ParentViewModel;

import onboarding.OnboardingScreenKt;

import pin.PinSetupScreenKt;
import pin.PinSetupUiState;

/**
 * Recompose callback shared by several composables; {@code $r8$classId} selects
 * which composable is called again with the two captured arguments.
 */
public final class ComposableCallAdapter implements Function2 {
    /**
     * Changed flags of the original call. invoke uses this stored value, not the Integer it
     * receives, after setting bit 0.
     */
    public final int $changed;
    /**
     * First captured argument. Its required type depends on $r8$classId, and a mismatch throws
     * ClassCastException inside invoke.
     */
    public final Object element;
    /**
     * Second captured argument. Despite its name it is a Function0 only in some cases: it is a
     * MainRootViewModel for id 2, a List for id 8 and an Animatable for the default branch.
     */
    public final Object function0;
    /**
     * Selects the composable in invoke. Values 0 to 21 are matched explicitly, and any other
     * value, including a negative one, falls to SetupHeader.
     */
    public final int $r8$classId;

    /**
     * Parameter order differs from field order: the flags come first and the id second. Swapping
     * the two ints selects a different case instead of failing at construction.
     */
    public ComposableCallAdapter(int changedFlags, int function, Object element, Object function0) {
        this.$r8$classId = function;
        this.element = element;
        this.function0 = function0;
        this.$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composer_, Object changedFlags) {
        int r8$classId = this.$r8$classId;
        // A Composer and an Integer are expected here; any other type throws ClassCastException,
        // while a null still passes these casts.
        Composer composer = (Composer) composer_;
        Integer $changed = (Integer) changedFlags;
        // Each branch follows one pattern: dereference the Integer, compute flags from the stored
        // value with bit 0 set, call the composable, and return Unit.INSTANCE.
        switch (r8$classId) {
            case 0 -> {
                // getClass() here, and intValue() in other branches, only dereference the Integer,
                // so a null second argument throws NullPointerException; the result is discarded.
                $changed.getClass();
                // ORing 1 sets bit 0 of the stored flags before updateChangedFlags: a stored 0
                // becomes 1, a stored 6 becomes 7, and an odd value stays the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The ComposableLambda cast requires function0 to be that exact runtime type, not
                // just any Function2.
                LauncherThemeProvider.ThemedLauncherTheme((LauncherTheme) element, (ComposableLambda) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppUpdateDialogKt.UpdateLinkButton((UpdateLink) element, (Function0) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Here element is the Function0 and function0 is the view model, the reverse of
                // what the names suggest.
                CommonUtils.MainRoot((Function0) element, (MainRootViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LauncherScreenKt.BlockDialog((Blocked) element, (Function0) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Both captured values are view models; the launcher screen gets the limits model
                // first and the theme model second.
                LauncherScreenKt.LauncherScreen((AppLimitsViewModel) element, (LauncherThemeViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OnboardingScreenKt.WelcomeStep((Function0) element, (Function0) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Unlike every other case, function0 is passed first and element second, so
                // ModeChooser receives the Function0 before the Function1.
                OnboardingScreenKt.ModeChooser((Function0) function0, (Function1) element, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OnboardingScreenKt.OemGuideCard((Manufacturer) element, (Function0) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // element must be a String and function0 a List; nothing here checks what the list
                // holds.
                OnboardingScreenKt.ExpandableHint((String) element, (List) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                RulesEditorComposablesKt.WindowRow((RuleEntry) element, (Function0) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Like ids 11, 16, 17 and 19, this case takes a Function0 first and a view model
                // second.
                RulesEditorComposablesKt.RulesEditorScreen((Function0) element, (AppRulesViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SetupHealthContent2.SetupHealthScreen((Function0) element, (GlobalRulesViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PaywallScreenKt.activePlanCard((BillingUiState) element, (Function0) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Both captured values are Strings, passed in element, function0 order.
                FamilyDevicesScreenKt.infoRow((String) element, (String) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AdminFeedbackScreenKt.AdminInboxItem((AdminFeedbackItemDto) element, (Function0) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // In this case function0 holds a Modifier.
                FeedbackCommonKt.FeedbackStatusChip((String) element, (Modifier) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                FeedbackScreenKt.FeedbackScreen((Function0) element, (FeedbackViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OverridesComposables.OverridesScreen((Function0) element, (LimitsViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // element carries the UI state and function0 the ParentViewModel.
                FamilyHomeContent2.AddChildDialog((FamilyHomeUiState) element, (ParentViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 19 -> {
                $changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                EventsScreenKt.EventsScreen((Function0) element, (AppUsageViewModel) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 20 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // In this case function0 is a CalendarType.
                ReportsScreenKt.EventRow((EventItem) element, (CalendarType) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 21 -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // function0 must be an android Context for the recovery code composable.
                PinSetupScreenKt.RecoveryCode((String) element, (Context) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for id 22 and for any id outside 0–21. An unknown id therefore renders
            // SetupHeader, and fails only on the casts if the captured types differ.
            default -> {
                $changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PinSetupScreenKt.SetupHeader((PinSetupUiState) element, (Animatable) function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
