/*
 * Deferred SharedPreferences write of one string under a key chosen by switchingField; apply()
 * updates the in-memory values at once and writes to disk in the background.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HashSaveAction implements Function0 {
    public final PrefsStore store;
    public final int switchingField;
    public final String value;

    public HashSaveAction(PrefsStore prefsStore, String str, int i) {
        this.switchingField = i;
        this.store = prefsStore;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects recovery_hash; any other value, for example 1 or -5, writes pin_hash.
        switch (this.switchingField) {
            case 0:
                SharedPreferences.Editor edit = this.store.getPrefs().edit();
                edit.putString("recovery_hash", this.value).apply();
                return Unit.INSTANCE;
            default:
                SharedPreferences.Editor edit2 = this.store.getPrefs().edit();
                edit2.putString("pin_hash", this.value).apply();
                return Unit.INSTANCE;
        }
    }
}
