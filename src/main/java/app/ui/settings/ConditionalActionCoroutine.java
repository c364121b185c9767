/*
 * Coroutine body that runs a stored callback once if a flag is set and finishes without
 * suspending. invoke makes a fresh copy bound to the given continuation through create and runs
 * invokeSuspend at once with Unit, so the scope argument is only cast, never read.
 */
package app.ui.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final Function0 action;

    public ConditionalActionCoroutine(boolean z, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.action = function0;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both fields into the new instance, so each started coroutine carries the same
        // flag and callback.
        return new ConditionalActionCoroutine(this.enabled, this.action, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, so the action is not run
        // after an error.
        ResultKt.throwOnFailure(obj);
        // With enabled false nothing is invoked, yet Unit is still returned as a normal
        // completion.
        if (this.enabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
