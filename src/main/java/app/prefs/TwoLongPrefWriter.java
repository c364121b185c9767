/*
 * DataStore edit block recording a pair of longs, one under tamperWall and one under
 * tamperElapsed. invoke binds a fresh copy to the MutablePreferences under edit, runs it once and
 * returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TwoLongPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long first;
    public Object prefs;
    public final long second;

    public TwoLongPrefWriter(long j, long j2, Continuation continuation) {
        super(2, continuation);
        // Order is fixed: the first constructor argument goes to tamperWall, the second to
        // tamperElapsed.
        this.first = j;
        this.second = j2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TwoLongPrefWriter citoyen = new TwoLongPrefWriter(this.first, this.second, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        TwoLongPrefWriter citoyen = (TwoLongPrefWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        // Both values are set in the same edit, so the pair is stored together; neither is checked
        // or removed.
        prefs.set(RuleStateStore.Keys.INSTANCE.getTamperWall(), new Long(this.first));
        prefs.set(RuleStateStore.Keys.INSTANCE.getTamperElapsed(), new Long(this.second));
        return Unit.INSTANCE;
    }
}
