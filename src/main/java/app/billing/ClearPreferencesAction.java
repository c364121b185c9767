/*
 * Preferences edit whose body empties the MutablePreferences it receives. invoke never runs on the
 * shared instance: it calls create for a new copy bound to the given preferences and runs that
 * copy's body at once.
 */
package app.billing;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Edit action that clears all stored preferences.
public final class ClearPreferencesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object L$0;

    public ClearPreferencesAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        // create stores the preferences in the new copy's L$0, so concurrent edits never overwrite
        // each other's target.
        ClearPreferencesAction action = (ClearPreferencesAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so running it directly with Unit finishes the whole
        // edit before invoke returns.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearPreferencesAction clearPreferencesAction = new ClearPreferencesAction(2, continuation);
        clearPreferencesAction.L$0 = obj;
        return clearPreferencesAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda was resumed with a failed Result; from invoke it always receives
        // Unit and passes.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).clear();
        return Unit.INSTANCE;
    }
}
