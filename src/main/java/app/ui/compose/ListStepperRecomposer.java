/*
 * Calls DurationStepperKt.DurationStepper again with the arguments captured from an earlier call,
 * so the stepper can be composed again with identical inputs. Each field goes back in the same
 * position, so a parameter added to DurationStepper must also be captured and forwarded here. The
 * changed argument from the caller is read and discarded, and the stored $updatedMask is used
 * instead.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListStepperRecomposer implements Function2 {
    public final boolean $enabled;
    public final Function1 $error;
    public final int $label;
    public final int $minValue;
    public final Modifier $palmPassed;
    public final List $options;
    public final int $updatedMask;
    public final int $value;
    public final int $viewDimen;
    public final int $defaults;

    public ListStepperRecomposer(int value, Function1 error, Modifier palmPassed, int minValue, int label, int viewDimen, List options, boolean enabled, int updatedMask, int defaults) {
        this.$value = value;
        this.$error = error;
        this.$palmPassed = palmPassed;
        this.$minValue = minValue;
        this.$label = label;
        this.$viewDimen = viewDimen;
        this.$options = options;
        this.$enabled = enabled;
        this.$updatedMask = updatedMask;
        this.$defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing in 1 sets the force bit of the changed mask, so the re-run does not skip.
        // $defaults is passed unchanged, so parameters that were defaulted stay defaulted.
        DurationStepperKt.DurationStepper(this.$value, this.$error, this.$palmPassed, this.$minValue, this.$label, this.$viewDimen, this.$options, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updatedMask | 1), this.$defaults);
        return Unit.INSTANCE;
    }
}
