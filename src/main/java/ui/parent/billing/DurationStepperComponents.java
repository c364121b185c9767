/*
 * Captures the arguments of a PremiumUpsellComponents.PremiumRequiredDialog call so that invoking
 * it composes the dialog again with the same mode, callbacks, texts and flags.
 */
package ui.parent.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DurationStepperComponents implements Function2 {
    public final BreakMode mode;
    public final Function0 onDismiss;

    public DurationStepperComponents(BreakMode mode,  Function0 onDismiss, Function0 onConfirm,  String title,  String message, int changed, int defaultMask) {
        this.mode = mode;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.title = title;
        this.message = message;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    public final  Function0 onConfirm;
    public final  String title;
    public final  String message;
    public final int changed;
    public final int defaultMask;

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer $composer = (Composer) obj1;
        Composer composer = $composer;
        // Only changed is adjusted, by OR-ing in 1 and passing it through updateChangedFlags;
        // defaultMask reaches the dialog as it was, so parameters left at their defaults in the
        // first call stay at defaults.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PremiumUpsellComponents.PremiumRequiredDialog(mode, onDismiss, onConfirm, title, message, composer, $changed, defaultMask);
        return Unit.INSTANCE;
    }
}
