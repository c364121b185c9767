/*
 * A restricted continuation with no suspension state: invokeSuspend rethrows a failed result and
 * otherwise returns the resumed value unchanged.
 */
package Q1;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class d_2 extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }

    public d_2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
