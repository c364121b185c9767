/*
 * Saved suspension state for StateCollector.refreshAfterDelay. When resumed, it stores the result,
 * marks itself as resuming and calls the same suspend function again with itself, so that function
 * continues from where it paused.
 */
package app.devicefamily;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.di.StateCollector;

public final class RefreshContinuation extends ContinuationImpl {

    public final StateCollector owner;
    /**
     * The collector, the last result and the bit field are kept across suspensions;
     * refreshAfterDelay reads and writes them through this object.
     */
    public StateCollector flowRef;
    public Object result;
    public int resultBits;

    public RefreshContinuation(StateCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption before re-entering the suspend function.
        this.resultBits |= 0x80000000;
        // The argument false is passed on every resume, and the function's result is returned as
        // is, whether that is a final value or another suspension.
        return owner.refreshAfterDelay(false, this);
    }
}
