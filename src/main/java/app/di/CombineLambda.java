package app.di;

import app.compose.ComposableFunction3;
import app.coroutine.Continuation;
import app.coroutine.restricted.InterceptedArityLambda;
import app.mode.ParentMode;
import app.support.AppFilterItem;
import app.support.ResultKt;
import app.support.Unit;

/**
 * Pairs a mode with a flag into an AppFilterItem.
 */
public final class CombineLambda extends InterceptedArityLambda implements ComposableFunction3 {
    public ParentMode first;
    public boolean second;
    public CombineLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call copies its arguments into a new instance, so separate invocations never share
        // first and second.
        CombineLambda combineLambda = new CombineLambda(3, (Continuation) obj3);
        combineLambda.first = (ParentMode) obj;
        combineLambda.second = ((Boolean) obj2).booleanValue();
        return combineLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value is a failure, before any result is built.
        ResultKt.throwOnFailure(obj);
        return new AppFilterItem(this.first, Boolean.valueOf(this.second));
    }
}
