/*
 * Declares checks of whether a WorkSpec has, or is held back by, a constraint, and a Flow of
 * ConstraintsState updates for given Constraints.
 */
package work;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Constraints;
import androidx.work.impl.constraints.ConstraintsState;
import kotlinx.coroutines.flow.Flow;

public interface ColorFilterHolder {

    boolean hasConstraint(WorkSpec workSpec);

    boolean isConstrained(WorkSpec workSpec);

    Flow<ConstraintsState> track(Constraints constraints);
}
