/*
 * Suspended state of InboxRowLambda.run, which keeps the lambda and an AgeFilter in L$0 and L$1.
 * invokeSuspend records the resumed value, sets label's sign bit and calls run again on the
 * captured lambda with this object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
/** Continuation state of the suspending {@link InboxRowLambda#run}. */
public final class StateContinuationI extends ContinuationImpl {
    public InboxRowLambda L$0;
    public AgeFilter L$1;
    public Object result;
    public int label;
    public final InboxRowLambda this$0;

    public StateContinuationI(InboxRowLambda InboxRowLambda, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = InboxRowLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
