/*
 * Frame for BillingRepository.purchasePlan holding a BillingRepository in L$0, the chosen
 * BillingPlanDto in L$1 and another Object in L$2 while the purchase is suspended.
 */
package app.billing;

import com.dramenia.hooshyarak.remote.dto.BillingPlanDto;

// Continuation state for BillingRepository.purchasePlan.
public final class PlanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository L$0;
    public BillingPlanDto L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final BillingRepository this$0;

    public PlanContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then re-enters purchasePlan with null for both inputs and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.purchasePlan(null, null, this);
    }
}
