package app.di;

import app.coroutine.Continuation;
import app.coroutine.restricted.InterceptedContinuation;

public final class LoadContinuation extends InterceptedContinuation {
    public LoadContinuation(SyncCollector syncCollector, Continuation continuation) {
        super(continuation);
        this.owner = syncCollector;
    }

    public int label;
    public Object result;
    public final SyncCollector owner;

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumed call. updateBackground then
        // continues from its saved state instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateBackground(false, this);
    }
}
