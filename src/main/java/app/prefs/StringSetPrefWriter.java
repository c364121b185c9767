/*
 * DataStore edit block that replaces the assignedProfileIds string set with the set given at
 * construction. invoke binds a fresh copy to the MutablePreferences under edit, runs it once and
 * returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class StringSetPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Set first;
    public Object prefs;

    public StringSetPrefWriter(Set set, Continuation continuation) {
        super(2, continuation);
        this.first = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same Set reference is passed on to each copy.
        StringSetPrefWriter citoyen = new StringSetPrefWriter(this.first, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        StringSetPrefWriter citoyen = (StringSetPrefWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        // The whole set is replaced, not merged; an empty set is stored as empty rather than
        // removing the key.
        prefs.set(RuleStateStore.Keys.INSTANCE.getAssignedProfileIds(), this.first);
        return Unit.INSTANCE;
    }
}
