/*
 * Suspended state of AgeFilter.resumeAt, which keeps the filter and an InboxRowLambda in L$0 and
 * L$1. invokeSuspend records the resumed value in result, sets label's sign bit and re-enters
 * resumeAt with this object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
/** Continuation state of the suspending {@link AgeFilter#resumeAt}. */
public final class StateContinuationF extends ContinuationImpl {
    public AgeFilter L$0;
    public InboxRowLambda L$1;
    public Object result;
    public int label;
    public final AgeFilter this$0;

    public StateContinuationF(AgeFilter AgeFilter, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = AgeFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeAt(null, this);
    }
}
