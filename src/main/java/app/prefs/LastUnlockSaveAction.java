/*
 * Deferred action that stores the given timestamp as the long last_unlock in the store's
 * SharedPreferences via apply, which returns before the disk write finishes.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LastUnlockSaveAction implements Function0 {
    public final PrefsStore store;
    public final long timestamp;

    public LastUnlockSaveAction(PrefsStore prefsStore, long j) {
        this.store = prefsStore;
        this.timestamp = j;
    }

    @Override
    public final Object invoke() {
        SharedPreferences.Editor edit = this.store.getPrefs().edit();
        edit.putLong("last_unlock", this.timestamp).apply();
        return Unit.INSTANCE;
    }
}
