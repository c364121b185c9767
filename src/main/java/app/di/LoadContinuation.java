/*
 * Continuation for SyncCollector.updateBackground. On resume it stores the result, sets the
 * label's top bit to mark a resumed call, and re-enters that method with false and itself.
 */
package app.di;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class LoadContinuation extends ContinuationImpl {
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
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateBackground(false, this);
    }
}
