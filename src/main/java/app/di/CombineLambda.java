/*
 * Suspend lambda of three arguments. invoke makes a new instance holding the mode and the unboxed
 * flag, then runs its body at once without suspending, and returns both as a Pair.
 */
package app.di;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.mode.ParentMode;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Pairs a mode with a flag into a Pair.
 */
public final class CombineLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ParentMode first;
    public boolean second;
    public CombineLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CombineLambda combineLambda = new CombineLambda(3, (Continuation) obj3);
        combineLambda.first = (ParentMode) obj;
        // Unboxing throws NullPointerException if the flag argument is null.
        combineLambda.second = ((Boolean) obj2).booleanValue();
        return combineLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result. From invoke the value is always
        // Unit.
        ResultKt.throwOnFailure(obj);
        return new Pair(this.first, Boolean.valueOf(this.second));
    }
}
