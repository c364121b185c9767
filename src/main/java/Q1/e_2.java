/*
 * A continuation that stores the given CoroutineContext along with its parent continuation;
 * invokeSuspend rethrows a failed result and otherwise passes the value straight back.
 */
package Q1;

import kotlin.coroutines.CoroutineContext;

public final class e_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }

    public e_2(CoroutineContext coroutineContext, kotlin.coroutines.Continuation continuation) {
        super(continuation, coroutineContext);
    }
}
