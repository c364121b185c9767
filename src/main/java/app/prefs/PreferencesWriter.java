/*
 * DataStore edit block that copies one DeviceProfileState into the RuleStateStore keys within a
 * single edit. invoke binds a fresh copy to the MutablePreferences under edit and runs it once,
 * returning Unit. Each nullable field is written when present and its key removed when absent, so
 * no value from an earlier state survives; activationMode is always written.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferencesWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceProfileState state;
    public Object prefs;

    public PreferencesWriter(DeviceProfileState profileState, Continuation continuation) {
        super(2, continuation);
        this.state = profileState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreferencesWriter citoyen = new PreferencesWriter(this.state, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        PreferencesWriter citoyen = (PreferencesWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        // Removing instead of skipping matters: a key left over from a previous state would
        // otherwise still be read back.
        if (this.state.activeProfileId != null) {
            prefs.set(RuleStateStore.Keys.INSTANCE.getActiveProfileId(), this.state.activeProfileId);
        } else {
            prefs.remove(RuleStateStore.Keys.INSTANCE.getActiveProfileId());
        }
        if (this.state.defaultProfileId != null) {
            prefs.set(RuleStateStore.Keys.INSTANCE.getDefaultProfileId(), this.state.defaultProfileId);
        } else {
            prefs.remove(RuleStateStore.Keys.INSTANCE.getDefaultProfileId());
        }

        // Written unconditionally, with no null check, unlike the id fields around it.
        prefs.set(RuleStateStore.Keys.INSTANCE.getActivationMode(), this.state.activationMode);

        if (this.state.pinnedProfileId != null) {
            prefs.set(RuleStateStore.Keys.INSTANCE.getPinnedProfileId(), this.state.pinnedProfileId);
        } else {
            prefs.remove(RuleStateStore.Keys.INSTANCE.getPinnedProfileId());
        }

        // Only positive times are stored; 0 or -1 removes the key, so a non-positive deadline
        // reads back the same as no deadline at all.
        if (this.state.pinnedUntilMs > 0L) {
            prefs.set(RuleStateStore.Keys.INSTANCE.getPinnedUntilMs(), new Long(this.state.pinnedUntilMs));
        } else {
            prefs.remove(RuleStateStore.Keys.INSTANCE.getPinnedUntilMs());
        }

        // The schedules JSON is stored as given; no parsing or checking happens here.
        if (this.state.schedulesJson != null) {
            prefs.set(RuleStateStore.Keys.INSTANCE.getProfileSchedulesJson(), this.state.schedulesJson);
        } else {
            prefs.remove(RuleStateStore.Keys.INSTANCE.getProfileSchedulesJson());
        }
        return Unit.INSTANCE;
    }
}
