/*
 * DataStore edit block that empties the preferences being edited. Its constructor takes the lambda
 * arity, and create always passes 2 for the new copy bound to the MutablePreferences; invoke runs
 * that copy once and returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferencesClearer extends SuspendLambda implements Function2 {
    public Object prefs;

    public PreferencesClearer(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreferencesClearer citoyen = new PreferencesClearer(2, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        PreferencesClearer citoyen = (PreferencesClearer) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // After a failed Result is rethrown, clear drops every key in this edit; later reads find
        // none of them until they are written again.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).clear();
        return Unit.INSTANCE;
    }
}
