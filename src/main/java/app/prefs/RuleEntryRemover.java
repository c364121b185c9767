/*
 * DataStore edit block that removes one entry from the comma-separated appliedCommands string. It
 * reads the current string, keeps each non-blank piece that differs from removalPathway, and
 * writes the rest back joined by commas.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class RuleEntryRemover extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final String removalPathway;

    public RuleEntryRemover(String string, Continuation continuation) {
        super(2, continuation);
        this.removalPathway = string;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RuleEntryRemover citoyen = new RuleEntryRemover(this.removalPathway, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        RuleEntryRemover citoyen = (RuleEntryRemover) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        MutablePreferences prefs = (MutablePreferences) this.prefs;

        String commands = (String) prefs.get(RuleStateStore.Keys.INSTANCE.getAppliedCommands());
        Unit unit = Unit.INSTANCE;
        // If the key is absent nothing is written, so the key is not created by a removal.
        if (commands != null) {
            // Rebuild the comma-separated list without blanks and without the removed entry.
            Iterable mutableList = StringsKt.split(commands, new char[]{','}, false, 0);
            ArrayList list = new ArrayList();
            for (Object obj2 : mutableList) {
                String str = (String) obj2;
                // Matching is exact and case-sensitive, and every copy goes: "a,,b,a" without "a"
                // becomes "b". Pieces are not trimmed, so " a" is kept.
                if (!StringsKt.isBlank(str) && !str.equals(this.removalPathway)) {
                    list.add(obj2);
                }
            }
            // A limit of -1 means no truncation, so the "..." marker never appears; removing the
            // last entry stores an empty string rather than deleting the key.
            prefs.set(RuleStateStore.Keys.INSTANCE.getAppliedCommands(), CollectionsKt.joinToString(list, ",", "", "", -1, "...", null));
        }
        return unit;
    }
}
