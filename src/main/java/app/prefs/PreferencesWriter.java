package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that copies a ProfileState into MutablePreferences; each nullable field removes
 * its key when null, so no older value survives.
 */
public final class PreferencesWriter extends SuspendLambda implements Function2 {
    public final ProfileState state;
    public Object prefs;

    public PreferencesWriter(ProfileState profileState, Continuation continuation) {
        super(2, continuation);
        this.state = profileState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance bound to the preferences passed in; this instance's
        // prefs is left untouched.
        PreferencesWriter citoyen = new PreferencesWriter(this.state, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        PreferencesWriter citoyen = (PreferencesWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit returned.
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;
        if (this.state.activeProfileId != null) {
            prefs.set(RuleStateStore.activeProfileIdKey, this.state.activeProfileId);
        } else {
            prefs.remove(RuleStateStore.activeProfileIdKey);
        }
        if (this.state.defaultProfileId != null) {
            prefs.set(RuleStateStore.defaultProfileIdKey, this.state.defaultProfileId);
        } else {
            prefs.remove(RuleStateStore.defaultProfileIdKey);
        }

        // activationMode has no removal branch and is always written.
        prefs.set(RuleStateStore.activationModeKey, this.state.activationMode);

        if (this.state.pinnedProfileId != null) {
            prefs.set(RuleStateStore.pinnedProfileIdKey, this.state.pinnedProfileId);
        } else {
            prefs.remove(RuleStateStore.pinnedProfileIdKey);
        }

        // A zero or negative deadline clears the key; 0 or -5 both leave no pinnedUntilMs entry.
        if (this.state.pinnedUntilMs > 0L) {
            prefs.set(RuleStateStore.pinnedUntilMsKey, new Long(this.state.pinnedUntilMs));
        } else {
            prefs.remove(RuleStateStore.pinnedUntilMsKey);
        }

        if (this.state.schedulesJson != null) {
            prefs.set(RuleStateStore.profileSchedulesJsonKey, this.state.schedulesJson);
        } else {
            prefs.remove(RuleStateStore.profileSchedulesJsonKey);
        }
        return Unit.INSTANCE;
    }
}
