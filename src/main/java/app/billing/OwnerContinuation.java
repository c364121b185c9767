/*
 * Frame for PaymentClient.getPurchasedProducts that keeps a PaymentClient in L$0, the resumed
 * result and the progress label between suspensions.
 */
package app.billing;

// Continuation state for PaymentClient.getPurchasedProducts.
public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PaymentClient L$0;
    public int label;
    public Object result;
    public final PaymentClient this$0;

    public OwnerContinuation(PaymentClient billingDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume in label's sign bit before getPurchasedProducts is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPurchasedProducts(this);
    }
}
