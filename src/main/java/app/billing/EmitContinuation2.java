/*
 * Frame for StoredDataCollector.emit, holding the collector in owner plus the resumed result and
 * progress label.
 */
package app.billing;

import kotlin.coroutines.Continuation;

// Continuation state for StoredDataCollector.emit.
public final class EmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final StoredDataCollector owner;
    public Object result;

    public EmitContinuation2(StoredDataCollector storedDataCollector, Continuation continuation) {
        super(continuation);
        this.owner = storedDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; emit is then called again with null for its item and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
