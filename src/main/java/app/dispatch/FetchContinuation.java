/*
 * Holds the suspended state of UpdateChecker.checkForUpdate. When it is resumed it stores the
 * result and re-enters that method with itself, which lets the method read label, result and the
 * L$ fields held here.
 */
package app.dispatch;

import java.util.Iterator;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UpdateChecker L$0;
    public String L$1;
    public Iterator L$2;
    public String L$3;
    public UpdateManifest L$4;
    public Object result;
    public int label;
    public final UpdateChecker this$0;

    public FetchContinuation(UpdateChecker updateChecker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = updateChecker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flag that this continuation is being resumed.
        this.label |= 0x80000000;
        // Passes null as the first argument, so anything the method needs on re-entry has to come
        // from this continuation's fields.
        return this.this$0.checkForUpdate(null, this);
    }
}
