/*
 * Holds the state of ModeController.applyMode across a suspension. previousMode and nextMode keep
 * both modes while it waits. invokeSuspend saves the resume value, sets the sign bit of result$1,
 * and re-enters applyMode with null and this continuation.
 */
package app.mode;

public final class LoadSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ModeController label;
    public ParentMode nextMode;
    public ParentMode previousMode;
    public Object result;
    public int result$1;
    public final ModeController this$0;

    public LoadSettingsContinuation(ModeController modeController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = modeController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.result$1 |= Integer.MIN_VALUE;
        return this.this$0.applyMode(null, this);
    }
}
