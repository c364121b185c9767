/*
 * Preferences edit for BillingStore that writes $config as JSON under CONFIG_KEY, a version string
 * under VERSION_KEY and the current epoch milliseconds under SYNCED_AT_KEY. invoke never edits
 * through the shared instance: create builds a new one carrying the store and config, with the
 * target preferences in L$0, and its body runs at once with Unit.
 */
package app.billing;

import androidx.datastore.preferences.core.MutablePreferences;

import app.lambda.JoinTransform;

import com.dramenia.hooshyarak.remote.dto.BillingConfigDto;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Edit action that stores the billing config, its version and the sync time.
public final class SaveConfigAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingConfigDto $config;
    public Object L$0;
    public final BillingStore this$0;

    public SaveConfigAction(BillingStore billingStore, BillingConfigDto billingConfigDto, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingStore;
        this.$config = billingConfigDto;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        // The body never suspends, so all three keys are set before invoke returns.
        SaveConfigAction action = (SaveConfigAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveConfigAction saveConfigAction = new SaveConfigAction(this.this$0, this.$config, continuation);
        saveConfigAction.L$0 = obj;
        return saveConfigAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if resumed with a failed Result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // jsonCodec with the DTO's own serializer turns the whole config into the string kept
        // under CONFIG_KEY.
        mutablePreferences.set(BillingStore.CONFIG_KEY, this.this$0.jsonCodec.encodeToString(BillingConfigDto.Companion.serializer(), this.$config));
        // isBlank also counts a whitespace-only version as missing; in the join below each plan is
        // rendered by JoinTransform(2) with no prefix or suffix, and a limit of -1 keeps every
        // plan, so the "..." marker never appears.
        String version = this.$config.getVersion();
        // Without a usable version, the plans joined with "-" stand in for it.
        mutablePreferences.set(BillingStore.VERSION_KEY, kotlin.text.StringsKt.isBlank(version) ? kotlin.collections.CollectionsKt.joinToString(this.$config.getPlans(), "-", "", "", -1, "...", new JoinTransform(2)) : version);
        // SaveEntitlementAction writes the same SYNCED_AT_KEY, so whichever edit ran last sets the
        // stored sync time.
        mutablePreferences.set(BillingStore.SYNCED_AT_KEY, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
