/*
 * Frame for BillingRepository.refreshBillingStatus that keeps an Object in L$0 and a
 * BillingRepository in L$1 while suspended; value takes each resumed result.
 */
package app.billing;

// Continuation state for BillingRepository.refreshBillingStatus.
public final class EntitlementContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public BillingRepository L$1;
    public int label;
    public final BillingRepository this$0;
    public Object value;

    public EntitlementContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the resume in label's sign bit so refreshBillingStatus continues from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshBillingStatus(this);
    }
}
