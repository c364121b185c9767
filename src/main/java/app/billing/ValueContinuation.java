/*
 * Frame for PaymentClient.checkTrialSubscription with one Object in L$0 and the resumed result
 * stored in value.
 */
package app.billing;

// Continuation state for PaymentClient.checkTrialSubscription.
public final class ValueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final PaymentClient this$0;
    public Object value;

    public ValueContinuation(PaymentClient billingDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets label's sign bit so checkTrialSubscription resumes from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkTrialSubscription(this);
    }
}
