/*
 * Frame for BillingRepository.cancelRenewal that keeps a BillingRepository in L$0 along with the
 * resumed result and label.
 */
package app.billing;

// Continuation state for BillingRepository.cancelRenewal.
public final class StoreContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository L$0;
    public Object result;
    public int label;
    public final BillingRepository this$0;

    public StoreContinuation2(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then calls cancelRenewal again with this frame to continue.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cancelRenewal(this);
    }
}
