/*
 * Both keys change within the same DataStore edit, so readers see the id and its source updated
 * together. create copies both strings into a new instance bound to the MutablePreferences under
 * edit, and invoke runs that copy once and returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda recording the applied profile id and its switch source; a null value removes its
 * key instead of storing it.
 */
public final class StringPrefsWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String first;
    public Object prefs;
    public final String second;

    public StringPrefsWriter(String str, String str2, Continuation continuation) {
        super(2, continuation);
        // Argument order matters: first goes to appliedProfileId, second to switchSource.
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringPrefsWriter citoyen = new StringPrefsWriter(this.first, this.second, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        StringPrefsWriter citoyen = (StringPrefsWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown before any key changes.
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        // Null removes the key; for example (null, "x") clears appliedProfileId but stores "x" as
        // switchSource.
        if (this.first != null) {
            prefs.set(RuleStateStore.Keys.INSTANCE.getAppliedProfileId(), this.first);
        } else {
            prefs.remove(RuleStateStore.Keys.INSTANCE.getAppliedProfileId());
        }
        // The two keys are handled independently, so a source can be stored without an id and the
        // other way round.
        if (this.second != null) {
            prefs.set(RuleStateStore.Keys.INSTANCE.getSwitchSource(), this.second);
        } else {
            prefs.remove(RuleStateStore.Keys.INSTANCE.getSwitchSource());
        }
        return Unit.INSTANCE;
    }
}
