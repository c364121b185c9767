/*
 * Turns a tracker lookup into a ConstraintsState and hands it to a listener: onStateChanged asks
 * the tracker about the given work spec id and reports the result.
 */
package work;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet;
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet;

public final class ConstraintChangeHandler {
    public final WorkConstraintsTracker tracker;
    public final OnConstraintsStateChangedListener listener;

    public ConstraintChangeHandler(WorkConstraintsTracker tracker, OnConstraintsStateChangedListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    public final void onStateChanged(Object workSpecId) {
        WorkConstraintsTracker workConstraintsTracker = tracker;
        // A true result from matches yields ConstraintsNotMet carrying the tracker's reason();
        // false yields the shared ConstraintsMet.INSTANCE.
        ConstraintsState newState = workConstraintsTracker.matches(workSpecId)
                ? new ConstraintsNotMet(workConstraintsTracker.reason())
                : ConstraintsMet.INSTANCE;
        // listener must be an OnConstraintsStateChangedListener, or this cast throws ClassCastException.
        OnConstraintsStateChangedListener accountViewModel = (OnConstraintsStateChangedListener) listener;
        accountViewModel.onConstraintChanged(newState);
    }
}
