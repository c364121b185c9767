/*
 * Suspend lambda that empties a MutablePreferences it is handed: invoke binds the preferences
 * argument to a fresh instance through create and then runs invokeSuspend on it, which clears
 * every entry in one step with no suspension point.
 */
package app.children;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearPreferencesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the preferences argument stored by create; invokeSuspend casts it to
     * MutablePreferences, so it must be set before that call runs.
     */
    public Object preferences;

    public ClearPreferencesAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearPreferencesAction clearPreferencesAction = new ClearPreferencesAction(2, continuation);
        clearPreferencesAction.preferences = obj;
        return clearPreferencesAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((ClearPreferencesAction) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).clear();
        return Unit.INSTANCE;
    }
}
