/*
 * Holds the suspended state of UpdateSourceStore.getSourceUrls. Resuming records the result and
 * re-enters that method with itself, leaving the list in L$0 and the label for it to read.
 */
package app.dispatch;

import java.util.List;

public final class LoadListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List L$0;
    public Object result;
    public int label;
    public final UpdateSourceStore this$0;

    public LoadListContinuation(UpdateSourceStore store, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flag that this continuation is being resumed.
        this.label |= 0x80000000;
        return this.this$0.getSourceUrls(null, this);
    }
}
