/*
 * Resume frame for SyncCollector.emit: on resume it keeps the delivered value in result, marks
 * label and calls emit again with a null first argument and itself, so that call proceeds from
 * this frame's saved state.
 */
package app.prefs;

import app.di.SyncCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final SyncCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(SyncCollector syncCollector, Continuation continuation) {
        super(continuation);
        this.collector = syncCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the resumed call to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
