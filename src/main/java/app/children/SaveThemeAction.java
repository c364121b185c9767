/*
 * Suspend lambda that writes a child id and an optional device id into a MutablePreferences. The
 * ids are fixed at construction, invoke binds the preferences argument to a fresh copy via create,
 * and invokeSuspend applies the writes in one step with no suspension.
 */
package app.children;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveThemeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String childId;
    public final String deviceId;
    public Object preferences;

    public SaveThemeAction(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.childId = str;
        this.deviceId = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both ids into the new instance so each invocation edits its own preferences and
        // leaves this instance's field unchanged.
        SaveThemeAction saveThemeAction = new SaveThemeAction(this.childId, this.deviceId, continuation);
        saveThemeAction.preferences = obj;
        return saveThemeAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((SaveThemeAction) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure; otherwise the passed result is ignored.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        PreferenceStore.Companion.getClass();
        // childIdKey is written unconditionally, so it replaces any earlier value.
        mutablePreferences.set(PreferenceStore.childIdKey, this.childId);
        String str = this.deviceId;
        // A missing device id clears any previously stored one.
        if (str != null) {
            PreferenceStore.Companion.getClass();
            mutablePreferences.set(PreferenceStore.deviceIdKey, str);
        } else {
            PreferenceStore.Companion.getClass();
            mutablePreferences.remove(PreferenceStore.deviceIdKey);
        }
        return Unit.INSTANCE;
    }
}
