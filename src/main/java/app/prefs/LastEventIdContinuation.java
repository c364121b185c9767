package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for RuleStateStore.readLastEventId; result holds the resumed value and label the
 * resume point.
 */
public final class LastEventIdContinuation extends ContinuationImpl {
    public final RuleStateStore store;
    public Object result;
    public int label;

    public LastEventIdContinuation(RuleStateStore ruleStateStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = ruleStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the resumed call to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.readLastEventId(this);
    }
}
