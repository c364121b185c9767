/*
 * Holds the suspended state of AgeFilter.resumeStep. The L$ and I$0 fields keep values across a
 * suspension and result takes the value delivered on resumption. invokeSuspend then calls
 * resumeStep on the captured filter, passing null arguments and this object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coil.request.ImageRequest;
import coil.request.Options;

import app.filter.AppFilter;
import coil.EventListener;

/** Continuation state of the suspending {@link AgeFilter#resumeStep}. */
public final class StateContinuationE extends ContinuationImpl {
    public AgeFilter L$0;
    public AppFilter L$1;
    public ImageRequest L$2;
    public Object L$3;
    public Options L$4;
    public EventListener L$5;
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
        // Sets the sign bit of label without touching its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeStep(null, null, null, null, null, this);
    }
}
