/*
 * DataStore edit block storing the int from its constructor under the ruleRevision key. invoke
 * binds a fresh copy to the MutablePreferences being edited, runs the body once and always returns
 * Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IntPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int value;
    public Object prefs;

    public IntPrefWriter(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps value while taking the continuation and prefs of this
        // particular edit.
        IntPrefWriter citoyen = new IntPrefWriter(this.value, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        IntPrefWriter citoyen = (IntPrefWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        // Replaces the previous revision outright; no comparison with the stored value is made, so
        // a lower number also wins.
        prefs.set(RuleStateStore.Keys.INSTANCE.getRuleRevision(), new Integer(this.value));
        return Unit.INSTANCE;
    }
}
