/*
 * Keeps an in-memory copy of the selected child and device ids in step with a stream of
 * Preferences snapshots: each emit reads both keys from the snapshot and overwrites the two cached
 * fields on childSelection.
 */
package app.children;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PreferencesCollector implements FlowCollector {
    public final PreferenceStore childSelection;

    public PreferencesCollector(PreferenceStore childSelection) {
        this.childSelection = childSelection;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Preferences prefs = (Preferences) value;
        PreferenceStore childSelection = this.childSelection;
        PreferenceStore.Companion.getClass();
        Preferences.Key<String> key = PreferenceStore.childIdKey;
        // Preferences.get yields null for an absent key, so a snapshot without the key clears the
        // cached value instead of keeping the old one.
        childSelection.cachedChildId = (String) prefs.get(key);
        PreferenceStore childSelection2 = this.childSelection;
        PreferenceStore.Companion.getClass();
        Preferences.Key<String> key2 = PreferenceStore.deviceIdKey;
        childSelection2.cachedDeviceId = (String) prefs.get(key2);
        return Unit.INSTANCE;
    }
}
