/*
 * Frame for PaymentClient.getSkuDetails holding an Object, a List and another Object in L$0 to
 * L$2, plus the resumed result and label.
 */
package app.billing;

import java.util.List;

// Continuation state for PaymentClient.getSkuDetails.
public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public List L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final PaymentClient this$0;

    public ListContinuation(PaymentClient billingDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After the sign bit marks a resume, getSkuDetails is re-entered with null for both of its
        // inputs and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSkuDetails(null, null, this);
    }
}
