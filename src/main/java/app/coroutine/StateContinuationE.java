package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.applist.AppsListItems;
import app.applist.ContextHolder;

import app.filter.AppFilter;
import app.filter.AppTopBarUpdate;

/** Continuation state of the suspending {@link AgeFilter#resumeStep}. */
public final class StateContinuationE extends ContinuationImpl {
    /**
     * The L$ and I$ fields keep resumeStep's locals across a suspension, and label records the
     * step to continue from.
     */
    public AgeFilter L$0;
    public AppFilter L$1;
    public AppsListItems L$2;
    public Object L$3;
    public ContextHolder L$4;
    public AppTopBarUpdate L$5;
    public int I$0;
    public Object result;
    public int label;
    public final AgeFilter this$0;

    public StateContinuationE(AgeFilter AgeFilter, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = AgeFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells resumeStep that this call continues this continuation rather
        // than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeStep(null, null, null, null, null, this);
    }
}
