package work;

import androidx.work.impl.model.WorkSpec;

import app.flow.StateStream;
import app.scaffold.AppScaffoldBody;

/**
 * Per-WorkSpec constraint checks, plus a stream that follows the given constraints.
 */
public interface ColorFilterHolder {

    boolean hasConstraint(WorkSpec workSpec);

    boolean isConstrained(WorkSpec workSpec);

    StateStream track(AppScaffoldBody constraints);
}
