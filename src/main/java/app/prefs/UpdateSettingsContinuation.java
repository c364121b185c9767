/*
 * Resume frame for SettingsStore.updateSettings: currentStore and function1 hold that call's state
 * across suspension, and on resume it saves the result, marks label and re-enters updateSettings
 * with a null function and itself.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class UpdateSettingsContinuation extends ContinuationImpl {
    public final SettingsStore store;
    public SettingsStore currentStore;
    public Function1 function1;
    public Object result;
    public int label;

    public UpdateSettingsContinuation(SettingsStore settingsStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the resumed call to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.updateSettings(null, this);
    }
}
