/*
 * DataStore edit block setting the lastEventId key to the long passed to its constructor. create
 * keeps that long and binds the copy to the MutablePreferences under edit; invoke runs the copy
 * once and returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LongPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long value;
    public Object prefs;

    public LongPrefWriter(long j, Continuation continuation) {
        super(2, continuation);
        this.value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LongPrefWriter citoyen = new LongPrefWriter(this.value, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        LongPrefWriter citoyen = (LongPrefWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored; the only effect is the write to prefs.
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        // Overwrites unconditionally, so writing 5 after 9 leaves 5 stored.
        prefs.set(RuleStateStore.Keys.INSTANCE.getLastEventId(), new Long(this.value));
        return Unit.INSTANCE;
    }
}
