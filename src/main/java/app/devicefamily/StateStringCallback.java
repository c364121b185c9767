/*
 * Supplies a no-argument callback that sends the text currently held in a MutableState to the view
 * model's joinFamily.
 */
package app.devicefamily;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class StateStringCallback implements kotlin.jvm.functions.Function0 {
    // Identifies which call site created this callback
    public final int variant;
    public final FamilyDevicesViewModel $block;
    public final MutableState $getter;

    public StateStringCallback(FamilyDevicesViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.$block = viewModel;
        this.$getter = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state is read when the callback runs, not when it is built, so later edits
                // are picked up; both branches behave the same, and a non-String value throws
                // ClassCastException.
                this.$block.joinFamily((String) this.$getter.getValue());
                return Unit.INSTANCE;
            default:
                this.$block.joinFamily((String) this.$getter.getValue());
                return Unit.INSTANCE;
        }
    }
}
