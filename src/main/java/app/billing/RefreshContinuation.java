/*
 * Frame for BillingRepository.verifyPurchase that keeps a BillingRepository in L$0 together with
 * the resumed result and progress label.
 */
package app.billing;

// Continuation state for BillingRepository.verifyPurchase.
public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository L$0;
    public Object result;
    public int label;
    public final BillingRepository this$0;

    public RefreshContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With label's sign bit set, verifyPurchase is re-entered with null for all three inputs
        // and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyPurchase(null, null, null, this);
    }
}
