/*
 * A single callback that receives a work spec together with its constraints state.
 */
package app.work.constraints;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

public interface ConstraintsListener {
    void onConstraintsChanged(WorkSpec workSpec, ConstraintsState constraint);
}
