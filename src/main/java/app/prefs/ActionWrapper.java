/*
 * Coroutine body that runs a stored Function0 and returns whatever that returns; invoke builds a
 * fresh copy bound to the given continuation and runs it at once with Unit.
 */
package app.prefs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionWrapper extends SuspendLambda implements Function2 {
    public final Function0 action;

    public ActionWrapper(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionWrapper(this.action, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        ActionWrapper suspendWrapper = (ActionWrapper) create((CoroutineScope) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return suspendWrapper.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here before the action runs.
        ResultKt.throwOnFailure(obj);
        return this.action.invoke();
    }
}
