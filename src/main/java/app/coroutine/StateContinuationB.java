/*
 * Holds the suspended state of AgeFilter.resume between suspension points. The L$0–L$6 and I$0
 * fields keep values that must survive a suspension, result receives the value delivered on
 * resumption, and invokeSuspend re-enters resume with this object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coil.request.ImageRequest;
import coil.request.Options;

import app.filter.AppFilter;
import coil.EventListener;

import coil.fetch.SourceResult;

/** Continuation state of the suspending {@link AgeFilter#resume}. */
public final class StateContinuationB extends ContinuationImpl {
    public AgeFilter L$0;
    public SourceResult L$1;
    public AppFilter L$2;
    public ImageRequest L$3;
    public Object L$4;
    public Options L$5;
    public EventListener L$6;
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
        // ORing Integer.MIN_VALUE sets only the sign bit and leaves the other bits of label
        // unchanged, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return AgeFilter.resume(this.this$0, null, null, null, null, null, null, this);
    }
}
