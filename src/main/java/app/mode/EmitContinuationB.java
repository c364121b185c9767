package app.mode;

import app.billing.BillingCollector;

/**
 * Keeps BillingCollector.emit's state while it is suspended. On resume it stores the value in
 * label, ORs Integer.MIN_VALUE into result, and re-enters emit with null and this continuation.
 */
public final class EmitContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object label;
    public int result;
    public final BillingCollector this$0;

    public EmitContinuationB(BillingCollector billingCollector, kotlin.coroutines.Continuation continuation) {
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
