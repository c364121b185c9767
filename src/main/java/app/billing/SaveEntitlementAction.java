/*
 * Preferences edit that encodes $snapshot to JSON once, writes it under SNAPSHOT_KEY with the
 * current epoch milliseconds under SYNCED_AT_KEY, then copies the same JSON into the store's
 * cachedSnapshot and sets cacheLoaded. invoke gets a fresh instance from create, bound in L$0 to
 * the preferences being edited, and runs its body straight away.
 */
package app.billing;

import androidx.datastore.preferences.core.MutablePreferences;

import com.dramenia.hooshyarak.remote.dto.EntitlementSnapshotDto;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Edit action that stores the entitlement snapshot and the sync time, and caches the snapshot.
public final class SaveEntitlementAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final EntitlementSnapshotDto $snapshot;
    public Object L$0;
    public final BillingStore this$0;

    public SaveEntitlementAction(BillingStore billingStore, EntitlementSnapshotDto entitlementSnapshotDto, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingStore;
        this.$snapshot = entitlementSnapshotDto;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        // The body has no suspension point, so the writes and the cache update are done before
        // invoke returns Unit.
        SaveEntitlementAction action = (SaveEntitlementAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveEntitlementAction saveEntitlementAction = new SaveEntitlementAction(this.this$0, this.$snapshot, continuation);
        saveEntitlementAction.L$0 = obj;
        return saveEntitlementAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only on a failed Result; from invoke it always receives Unit.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // One encoding reused for both the preference and the cache keeps the stored and in-memory
        // copies the same string.
        String json = this.this$0.jsonCodec.encodeToString(EntitlementSnapshotDto.Companion.serializer(), this.$snapshot);
        mutablePreferences.set(BillingStore.SNAPSHOT_KEY, json);
        mutablePreferences.set(BillingStore.SYNCED_AT_KEY, new Long(System.currentTimeMillis()));
        // cachedSnapshot is assigned before cacheLoaded is set, so once the flag is true the cache
        // already holds this JSON.
        this.this$0.cachedSnapshot = json;
        this.this$0.cacheLoaded = true;
        return Unit.INSTANCE;
    }
}
