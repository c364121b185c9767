/*
 * DataStore edit block storing an int revision for one rule id under a key built from that id.
 * invoke binds a fresh copy to the MutablePreferences under edit and runs it once, returning Unit.
 * For example first "abc" and second 3 write 3 under the int key rule_revision_abc; a null id
 * gives rule_revision_null through Java string concatenation.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RuleRevisionWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String first;
    public final int second;
    public Object prefs;

    public RuleRevisionWriter(String str, int i, Continuation continuation) {
        super(2, continuation);
        this.first = str;
        this.second = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RuleRevisionWriter citoyen = new RuleRevisionWriter(this.first, this.second, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        RuleRevisionWriter citoyen = (RuleRevisionWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown before the write, so nothing is stored in that case.
        ResultKt.throwOnFailure(obj);
        // Each rule keeps its own revision under a key derived from its id.
        ((MutablePreferences) this.prefs).set(PreferencesKeys.intKey("rule_revision_" + this.first),
                new Integer(this.second));
        return Unit.INSTANCE;
    }
}
