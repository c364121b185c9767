/*
 * Zero-argument action that computes a neighbouring value from $unsignedInt and $$delta, clamps it
 * against $range, and hands the result to $target. $historyBuffer fixes the direction at
 * construction, so one class serves both directions.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClampedStepAction implements Function0 {
    public final int $$delta;
    /**
     * This is the lower bound when $historyBuffer is 0 and the upper bound for every other value.
     */
    public final int $range;
    public final Function1 $target;
    public final int $unsignedInt;
    public final int $historyBuffer;

    public ClampedStepAction(Function1 target, int unsignedInt, int delta, int range, int historyBuffer) {
        this.$historyBuffer = historyBuffer;
        this.$target = target;
        this.$unsignedInt = unsignedInt;
        this.$$delta = delta;
        this.$range = range;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 steps down but not below the bound; anything else steps up but not above it
        switch (this.$historyBuffer) {
            case 0: {
                int decreased = this.$unsignedInt - this.$$delta;
                // Example: 10 minus 3 gives 7, which is below a bound of 8, so 8 is passed on.
                // With a bound of 5, the 7 passes through unchanged.
                Integer lower = Integer.valueOf(decreased < this.$range ? this.$range : decreased);
                this.$target.invoke(lower);
                return Unit.INSTANCE;
            }
            default: {
                int increased = this.$unsignedInt + this.$$delta;
                // Example: 10 plus 3 gives 13. A bound of 12 caps it at 12, while a bound of 20
                // leaves 13.
                Integer upper = Integer.valueOf(increased > this.$range ? this.$range : increased);
                this.$target.invoke(upper);
                return Unit.INSTANCE;
            }
        }
    }
}
