/*
 * DataStore edit block that sets the catalogDirty key to the boolean given at construction. create
 * copies that boolean into a new instance bound to the MutablePreferences being edited, and invoke
 * runs that copy at once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean first;
    public Object prefs;

    public BooleanPrefWriter(boolean z, Continuation continuation) {
        super(2, continuation);
        this.first = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanPrefWriter citoyen = new BooleanPrefWriter(this.first, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        BooleanPrefWriter citoyen = (BooleanPrefWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return of invokeSuspend is dropped; the caller always gets Unit, since the only
        // effect is the change to prefs.
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        // Overwrites any earlier value; false is stored too, not removed.
        prefs.set(RuleStateStore.Keys.INSTANCE.getCatalogDirty(), Boolean.valueOf(this.first));
        return Unit.INSTANCE;
    }
}
