/*
 * Frame for BillingStore.readConfig with the store in owner and the resumed result and label.
 */
package app.billing;

// Continuation state for BillingStore.readConfig.
public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final BillingStore owner;
    public Object result;

    public LoadContinuation(BillingStore billingStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then calls readConfig again with a null first argument and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readConfig(null, this);
    }
}
