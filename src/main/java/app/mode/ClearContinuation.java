/*
 * Keeps the suspended state of ModeController.finishSetup. invokeSuspend stores the resume value
 * in result, ORs the sign bit into result$1, and re-enters finishSetup with this same
 * continuation.
 */
package app.mode;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ModeController label;
    public Object result;
    public int result$1;
    public final ModeController this$0;

    public ClearContinuation(ModeController modeController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = modeController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.result$1 |= Integer.MIN_VALUE;
        return this.this$0.finishSetup(this);
    }
}
