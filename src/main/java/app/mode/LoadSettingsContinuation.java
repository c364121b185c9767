package app.mode;

/**
 * Continuation for ModeController.applyMode that holds the previous and next mode. Resuming sets
 * result$1's top bit and re-enters applyMode.
 */
public final class LoadSettingsContinuation extends R1.c_2 {
    public ModeController label;
    public ParentMode nextMode;
    public ParentMode previousMode;
    public Object result;
    public int result$1;
    public final ModeController this$0;

    public LoadSettingsContinuation(ModeController modeController, R1.c_2 continuation) {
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
