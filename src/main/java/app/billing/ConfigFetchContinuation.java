/*
 * Suspension frame for BillingRepository.fetchBillingConfig, keeping a BillingConfigDto in L$1 and
 * another object in L$0 across resumes.
 */
package app.billing;

import com.dramenia.hooshyarak.remote.dto.BillingConfigDto;

// Continuation state for BillingRepository.fetchBillingConfig.
public final class ConfigFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public BillingConfigDto L$1;
    public int label;
    public final BillingRepository this$0;
    public Object value;

    public ConfigFetchContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result, flags the resume in label's sign bit, then re-enters
        // fetchBillingConfig with this frame.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchBillingConfig(this);
    }
}
