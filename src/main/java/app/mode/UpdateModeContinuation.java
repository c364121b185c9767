/*
 * Holds the state of ModeController.activateMode across a suspension, with mode kept while it
 * waits. invokeSuspend saves the resume value in result, sets the sign bit of result$1, and
 * re-enters activateMode with null and this continuation.
 */
package app.mode;

public final class UpdateModeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ModeController label;
    public ParentMode mode;
    public Object result;
    public int result$1;
    public final ModeController this$0;

    public UpdateModeContinuation(ModeController modeController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = modeController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.result$1 |= Integer.MIN_VALUE;
        return this.this$0.activateMode(null, this);
    }
}
