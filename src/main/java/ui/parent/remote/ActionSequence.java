package ui.parent.remote;

import app.functions.ActionLambda;
import app.lang.Unit;

public final class ActionSequence implements ActionLambda {
    public final int kind;
    public final ParentViewModel viewModel;
    public final ActionLambda next;

    public ActionSequence(ParentViewModel parentViewModel, ActionLambda action, int i) {
        this.kind = i;
        this.viewModel = parentViewModel;
        this.next = action;
    }

    /**
     * Every kind resets the view-model state first and runs next only after resetState returns.
     */
    @Override
    public final Object invoke() {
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
