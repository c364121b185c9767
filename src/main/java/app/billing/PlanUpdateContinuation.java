/*
 * Frame for BillingRepository.loadBillingConfig keeping a BillingRepository in L$0 alongside the
 * resumed result and label.
 */
package app.billing;

// Continuation state for BillingRepository.loadBillingConfig.
public final class PlanUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository L$0;
    public int label;
    public Object result;
    public final BillingRepository this$0;

    public PlanUpdateContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume so loadBillingConfig continues from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBillingConfig(this);
    }
}
