/*
 * Packs the arguments of three different composables into one Function2, so one class can act as
 * the restart block for each. The constructor used fixes kind and decides what each loosely typed
 * slot holds. invoke casts the slots back and calls EmptyState, ModeCard or singleChipGroup with
 * the stored changed and defaults masks. A slot cast that does not match its kind fails with
 * ClassCastException when the block runs.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import onboarding.OnboardingScreenKt;

/** Restart lambda that re-invokes one of three composables, chosen by {@link #kind}. */
public final class IconComposableLambda implements Function2 {
    public final int kind;
    /**
     * Holds an ImageVector in kinds 0 and 1, but the item-content Function3 in kind 2.
     */
    public final Object icon;
    /**
     * A String title in kinds 0 and 1, and the item List in kind 2.
     */
    public final Object title;
    /**
     * A subtitle String in kinds 0 and 1, and the currently selected item in kind 2.
     */
    public final Object subtitle;
    /**
     * A Function0 click action in kinds 0 and 1, and the Function1 selection callback in kind 2.
     */
    public final Function action;
    public final Modifier modifier;
    /**
     * The button label String in kinds 0 and 1, and the Function1 that makes each item's label in
     * kind 2.
     */
    public final Object label;
    public final int changed;
    public final int defaults;

    /**
     * Kind 1 form, passed to ModeCard.
     */
    public IconComposableLambda(ImageVector icon, String title, String subtitle, Function0 action, Modifier modifier,
            String label, int changed, int defaults) {
        kind = 1;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 0 form, passed to EmptyState. It has the same slots as kind 1 with parameters in a
     * different order.
     */
    public IconComposableLambda(String title, Modifier modifier, String subtitle, ImageVector icon, String label,
            Function0 action, int changed, int defaults) {
        kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label = label;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 2 form for a single-select chip group. The list, the selection and three lambdas share
     * the slots used by the text forms.
     */
    public IconComposableLambda(List items, Object selected, Function1 label, Function3 itemContent, Modifier modifier,
            Function1 onSelect, int changed, int defaults) {
        kind = 2;
        title = items;
        subtitle = selected;
        this.label = label;
        icon = itemContent;
        this.modifier = modifier;
        action = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // Kind 0 goes to EmptyState and kind 1 to ModeCard. Every other value, which from these
        // constructors means 2, goes to singleChipGroup.
        switch (this.kind) {
            case 0: {
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // EmptyState and ModeCard both take the flags, the defaults mask, the action and
                // the composer before the modifier and strings, so the same slot casts serve both
                // calls.
                FeedbackKt.EmptyState(updateChangedFlags, this.defaults, (Function0) this.action, composer, this.modifier,
                        (ImageVector) this.icon, (String) this.title, (String) this.subtitle, (String) this.label);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OnboardingScreenKt.ModeCard(updateChangedFlags, this.defaults, (Function0) this.action, composer,
                        this.modifier, (ImageVector) this.icon, (String) this.title, (String) this.subtitle,
                        (String) this.label);
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The selected value goes through uncast as an Object, so any item type in the
                // list works.
                ChipGroups.singleChipGroup((List) this.title, this.subtitle, (Function1) this.label,
                        (Function3) this.icon, this.modifier, (Function1) this.action, composer, updateChangedFlags,
                        this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
