/*
 * Frame for fetchPlanPrices holding only the resumed value and progress label; invokeSuspend
 * re-enters that method with null as its first argument.
 */
package app.billing;

// Continuation state for BillingRepository.fetchPlanPrices.
public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BillingRepository this$0;

    public ClearContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells the re-entered method it is resuming this frame, not
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPlanPrices(null, this);
    }
}
