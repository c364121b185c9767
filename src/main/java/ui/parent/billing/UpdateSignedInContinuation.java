/*
 * Carries the suspended state of BillingStateCollector.updateSignedIn so that the call can resume
 * after suspending.
 */
package ui.parent.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSignedInContinuation extends ContinuationImpl {
    public BillingStateCollector collector;
    public final BillingStateCollector owner;

    public UpdateSignedInContinuation(BillingStateCollector billingStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = billingStateCollector;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit of label lets updateSignedIn recognize this object as a resumption
        // rather than a fresh call; the result is stored first so it can be read on re-entry.
        this.label |= Integer.MIN_VALUE;
        // Resumption re-enters with false as the first argument and this continuation.
        return owner.updateSignedIn(false, (Continuation) this);
    }
}
