/*
 * Frame for BillingEmitter.emit with just the resumed result and a progress label.
 */
package app.billing;

import kotlin.coroutines.Continuation;

// Continuation state for BillingEmitter.emit.
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BillingEmitter this$0;

    public EmitContinuation(BillingEmitter billingEmitter, Continuation completion) {
        super(completion);
        this.this$0 = billingEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After flagging the resume in label's sign bit, emit is re-entered with a null item and
        // this frame as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
