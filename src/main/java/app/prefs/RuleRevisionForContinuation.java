package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for RuleStateStore.readRuleRevisionFor; name is kept across suspension and the first
 * argument is null on resume.
 */
public final class RuleRevisionForContinuation extends ContinuationImpl {
    public final RuleStateStore store;
    public Object result;
    public int label;
    public String name;

    public RuleRevisionForContinuation(RuleStateStore ruleStateStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = ruleStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the resumed call to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.readRuleRevisionFor(null, this);
    }
}
