/*
 * Carries the suspended state of AppLimitsViewModel.runStep. On resume it saves the result, flags
 * the label and calls runStep again with itself, so the state machine continues where it stopped.
 */
package launcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class StepContinuation extends ContinuationImpl {
    public Object first;
    public long timestamp;
    public Object result;
    public int label;
    public final AppLimitsViewModel owner;

    public StepContinuation(AppLimitsViewModel appLimitsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appLimitsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the state machine that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runStep(this);
    }
}
