/*
 * Clamps the selected number into the range $value to $step and forwards it to $range. It then
 * writes false to the shared $expanded$delegate state.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueSelectAction implements Function1 {
    public final MutableState $expanded$delegate;
    public final int $step;
    public final Function1 $range;
    public final int $value;

    public ValueSelectAction(Function1 range, int value, int step, MutableState expanded) {
        this.$range = range;
        this.$value = value;
        this.$step = step;
        this.$expanded$delegate = expanded;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object selected) {
        // Example: with bounds 5 and 90, a pick of 120 becomes 90 and a pick of 3 becomes 5.
        // coerceIn throws IllegalArgumentException if $value exceeds $step, and in that case
        // nothing is forwarded or collapsed.
        Integer clamped = kotlin.ranges.RangesKt.coerceIn((int) (Integer) selected, this.$value, this.$step);
        this.$range.invoke(clamped);
        this.$expanded$delegate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
