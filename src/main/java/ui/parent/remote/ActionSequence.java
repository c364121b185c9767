/*
 * Zero-argument action that calls the view model's resetState, then invokes next, and returns
 * Unit.
 */
package ui.parent.remote;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ActionSequence implements Function0 {
    public final int kind;
    public final ParentViewModel viewModel;
    public final Function0 next;

    public ActionSequence(ParentViewModel parentViewModel, Function0 action, int i) {
        this.kind = i;
        this.viewModel = parentViewModel;
        this.next = action;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same reset-then-next work, so any kind value, not only 0, gives the
        // same result.
        switch (this.kind) {
            case 0:
                this.viewModel.resetState();
                this.next.invoke();
                return Unit.INSTANCE;
            default:
                this.viewModel.resetState();
                this.next.invoke();
                return Unit.INSTANCE;
        }
    }
}
