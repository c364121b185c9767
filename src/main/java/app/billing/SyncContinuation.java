/*
 * Frame for BillingSyncWorker.doWork holding an Object, a Timber.Forest and an Object array in L$0
 * to L$2 across suspensions.
 */
package app.billing;

import com.dramenia.hooshyarak.billing.BillingSyncWorker;

// Continuation state for BillingSyncWorker.doWork.
public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public timber.log.Timber.Forest L$1;
    public Object[] L$2;
    public int label;
    public Object result;
    public final BillingSyncWorker this$0;

    public SyncContinuation(BillingSyncWorker billingSyncWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingSyncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After the sign bit marks a resume, doWork is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
