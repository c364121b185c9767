/*
 * Frame for BillingRepository.restorePurchases holding two Objects in L$0 and L$1 and a
 * RestoreResponseDto in L$2, so a server response survives later suspensions.
 */
package app.billing;

import com.dramenia.hooshyarak.remote.dto.RestoreResponseDto;

// Continuation state for BillingRepository.restorePurchases.
public final class RestoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public RestoreResponseDto L$2;
    public int label;
    public final BillingRepository this$0;
    public Object result;

    public RestoreContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume in label's sign bit, then calls restorePurchases again with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.restorePurchases(this);
    }
}
