package app.mode;

import app.billing.BillingCollector;

/**
 * Carries the suspended state of BillingCollector.emit. invokeSuspend records the resume value in
 * label, sets result's sign bit, and calls emit again with a null value plus this continuation.
 */
public final class EmitContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object label;
    public int result;
    public final BillingCollector this$0;

    public EmitContinuationC(BillingCollector billingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = billingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.result |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
