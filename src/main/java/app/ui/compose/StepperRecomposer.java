/*
 * Calls DurationStepperKt.MinuteInputDialog again with the eight arguments captured from an
 * earlier call, so the dialog can be composed again with the same inputs. The changed argument it
 * receives is read and ignored, and the stored $changed mask is used instead. The fields follow
 * the dialog's parameter order, so a parameter added to the dialog must be captured and forwarded
 * here too.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StepperRecomposer implements Function2 {
    public final boolean $enabled;
    public final Function0 $onDismiss;
    public final Function1 $onConfirm;
    public final Locale $perfectLocale;
    public final int $value;
    public final int $minValue;
    public final int $perfectRange;
    public final int $changed;

    public StepperRecomposer(int value, int minValue, int perfectRange, boolean enabled, Locale perfectLocale, Function0 onDismiss, Function1 onConfirm, int changed) {
        this.$value = value;
        this.$minValue = minValue;
        this.$perfectRange = perfectRange;
        this.$enabled = enabled;
        this.$perfectLocale = perfectLocale;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // No defaults mask is forwarded, so every dialog parameter is passed explicitly. OR-ing in
        // 1 sets the force bit before updateChangedFlags.
        DurationStepperKt.MinuteInputDialog(this.$value, this.$minValue, this.$perfectRange, this.$enabled, this.$perfectLocale, this.$onDismiss, this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
