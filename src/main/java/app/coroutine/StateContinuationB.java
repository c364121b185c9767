package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.applist.AppsListItems;
import app.applist.ContextHolder;

import app.filter.AppFilter;
import app.filter.AppTopBarUpdate;

import app.chips.ChipClickHandler;

/** Continuation state of the suspending {@link AgeFilter#resume}. */
public final class StateContinuationB extends ContinuationImpl {
    /**
     * The L$ and I$ fields keep resume's locals across a suspension, and label records the step to
     * continue from.
     */
    public AgeFilter L$0;
    public ChipClickHandler L$1;
    public AppFilter L$2;
    public AppsListItems L$3;
    public Object L$4;
    public ContextHolder L$5;
    public AppTopBarUpdate L$6;
    public int I$0;
    public Object result;
    public int label;
    public final AgeFilter this$0;

    public StateContinuationB(AgeFilter AgeFilter, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = AgeFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells resume that this call continues this suspended continuation
        // rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return AgeFilter.resume(this.this$0, null, null, null, null, null, null, this);
    }
}
