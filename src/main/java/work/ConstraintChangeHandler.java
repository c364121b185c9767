package work;

import app.channel.AccountViewModel;
import app.channel.RegisterDeviceContinuation;
import app.work.constraints.Constraint;
import app.work.constraints.ConstraintsMet;
import app.work.constraints.ConstraintsNotMet;

public final class ConstraintChangeHandler {
    public final WorkConstraintsTracker tracker;
    public final RegisterDeviceContinuation listener;

    public ConstraintChangeHandler(WorkConstraintsTracker tracker, RegisterDeviceContinuation listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    public final void onStateChanged(Object workSpecId) {
        WorkConstraintsTracker workConstraintsTracker = tracker;
        // A true result from matches yields ConstraintsNotMet carrying tracker.reason(). Otherwise
        // the shared ConstraintsMet.INSTANCE is used.
        Constraint newState = workConstraintsTracker.matches(workSpecId)
                ? new ConstraintsNotMet(workConstraintsTracker.reason())
                : ConstraintsMet.INSTANCE;
        // listener must be an AccountViewModel, or this cast throws ClassCastException.
        AccountViewModel accountViewModel = (AccountViewModel) listener;
        accountViewModel.onConstraintChanged(newState);
    }
}
