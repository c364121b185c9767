/*
 * Restart block shared by seven different composables: a top bar, two chip groups, a status card,
 * onboarding content, pairing content and a family summary card. Each constructor sets kind and
 * spreads its arguments over five Object slots called first to fifth. invoke then casts the slots
 * back in the order that kind's composable expects. Which value a slot holds depends only on kind,
 * so a constructor and its case in invoke must always be changed together.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dramenia.hooshyarak.remote.dto.FamilySummaryDto;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.devicefamily.FamilyDevicesScreenKt;
import app.mode.ParentMode;
import app.parent.DayNameFormatter;
import app.theme2.StatusLevel;
import onboarding.OnboardingScreenKt;
import onboarding.OnboardingUiState;
import onboarding.PairingScreenKt;
import onboarding.PairingUiState;

/** Restart lambda shared by several screens; {@link #kind} picks the composable to re-invoke. */
public final class ScreenDispatchLambda implements Function2 {
    /**
     * Values 0 to 6, one per constructor. invoke has explicit cases for 0 to 5, and kind 6 reaches
     * FamilySummaryCard through default.
     */
    public final int kind;
    /**
     * For example, the subtitle for kind 0, the item list for kind 1, the selected Set for kind 2
     * and the summary DTO for kind 6.
     */
    public final Object third;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object fifth;
    /**
     * The original changed mask, kept so updateChangedFlags can rebuild the flags on each restart.
     */
    public final int changed;

    /**
     * Kind 6 form. Parameter names give the slot each value fills, not what the value means,
     * because FamilySummaryCard's parameters are not named here.
     */
    public ScreenDispatchLambda(FamilySummaryDto summary, String first, Function0 fourth, Function1 second,
            Function0 fifth, int changed) {
        kind = 6;
        this.third = summary;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Kind 0 form, with the same argument order as the AppTopBar call in case 0.
     */
    public ScreenDispatchLambda(String title, Modifier modifier, String subtitle, Function0 onBack, Function3 actions,
            int changed) {
        kind = 0;
        this.first = title;
        this.second = modifier;
        this.third = subtitle;
        this.fourth = onBack;
        this.fifth = actions;
        this.changed = changed;
    }

    /**
     * Kind 3 form for StatusCard. The modifier goes into second and the level into fifth.
     */
    public ScreenDispatchLambda(String first, String third, Modifier modifier, String fourth, StatusLevel level,
            int changed) {
        kind = 3;
        this.first = first;
        this.third = third;
        this.second = modifier;
        this.fourth = fourth;
        this.fifth = level;
        this.changed = changed;
    }

    /**
     * Kind 1 form for an index chip group. The selected index is a boxed Integer, so it may be
     * null.
     */
    public ScreenDispatchLambda(List items, Integer selected, Function1 onSelect, String label, Modifier modifier,
            int changed) {
        kind = 1;
        this.third = items;
        this.fourth = selected;
        this.fifth = onSelect;
        this.first = label;
        this.second = modifier;
        this.changed = changed;
    }

    /**
     * Kind 2 form for a multi-select chip group. The formatter turns each item into its label.
     */
    public ScreenDispatchLambda(List items, Set selected, Function1 onToggle, DayNameFormatter formatter,
            Modifier modifier, int changed) {
        kind = 2;
        this.first = items;
        this.third = selected;
        this.fourth = onToggle;
        this.fifth = formatter;
        this.second = modifier;
        this.changed = changed;
    }

    /**
     * Kind 4 form. Three Function0 callbacks fill fourth, second and fifth in the order
     * OnboardingContent takes them.
     */
    public ScreenDispatchLambda(OnboardingUiState state, ParentMode mode, Function0 fourth, Function0 second,
            Function0 fifth, int changed) {
        kind = 4;
        this.first = state;
        this.third = mode;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Kind 5 form. The Function1 in third is the one callback here that receives a value.
     */
    public ScreenDispatchLambda(PairingUiState state, Function0 fourth, Function1 third, Function0 second,
            Function0 fifth, int changed) {
        kind = 5;
        this.first = state;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Every branch reads the Composer and sets the low bit of the changed mask in the same
        // way, and the branches differ only in which composable they call and how they cast the
        // slots.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The slots are read in order first to fifth, which matches AppTopBar's
                // parameters: title, modifier, subtitle, back action, actions.
                AppScaffoldKt.AppTopBar((String) this.first, (Modifier) this.second, (String) this.third,
                        (Function0) this.fourth, (Function3) this.fifth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The label and modifier come after the list, selection and callback, so the slots
                // are read third, fourth, fifth, first, second.
                ChipGroups.indexChipGroup((List) this.third, (Integer) this.fourth, (Function1) this.fifth,
                        (String) this.first, (Modifier) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChipGroups.multiChipGroup((List) this.first, (Set) this.third, (Function1) this.fourth,
                        (DayNameFormatter) this.fifth, (Modifier) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FeedbackKt.StatusCard((String) this.first, (String) this.third, (Modifier) this.second,
                        (String) this.fourth, (StatusLevel) this.fifth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // OnboardingContent gets state, mode and then the callbacks from fourth, second
                // and fifth, the same order the kind 4 constructor filled them.
                OnboardingScreenKt.OnboardingContent((OnboardingUiState) this.first, (ParentMode) this.third,
                        (Function0) this.fourth, (Function0) this.second, (Function0) this.fifth, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PairingScreenKt.PairingContent((PairingUiState) this.first, (Function0) this.fourth,
                        (Function1) this.third, (Function0) this.second, (Function0) this.fifth, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Any kind not handled above lands here, so an unexpected kind fails at the cast
                // to FamilySummaryDto.
                FamilyDevicesScreenKt.FamilySummaryCard((FamilySummaryDto) this.third, (String) this.first,
                        (Function0) this.fourth, (Function1) this.second, (Function0) this.fifth, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
