/*
 * Frame for PaymentClient.ensureConnected that keeps an Object in L$0 and a Mutex in L$1 alive
 * while the coroutine is parked, alongside result and label.
 */
package app.billing;

// Continuation state for PaymentClient.ensureConnected.
public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public int label;
    public final PaymentClient this$0;
    public Object result;

    public ConfigContinuation(PaymentClient billingDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label signals a resume of this frame before ensureConnected is called
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensureConnected(this);
    }
}
