/*
 * DataStore edit block that copies every field of one AppSettings into the SettingsStore keys
 * within a single edit. invoke makes a fresh copy bound to the MutablePreferences under edit and
 * runs it once. The body writes enums as their name(), numbers, flags and strings directly, clears
 * the optional per-app limit when it is null, and flattens weekendDays into one comma-joined
 * string.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.model2.AppSettings;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PolicyPrefWriter extends SuspendLambda implements Function2 {
    public final AppSettings data;
    public Object prefs;

    public PolicyPrefWriter(AppSettings appSettings, Continuation continuation) {
        super(2, continuation);
        this.data = appSettings;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PolicyPrefWriter citoyen = new PolicyPrefWriter(this.data, (Continuation) continuation);
        citoyen.prefs = obj;
        return citoyen;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        PolicyPrefWriter citoyen = (PolicyPrefWriter) create((MutablePreferences) obj1,
                (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        citoyen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.prefs;

        Preferences.Key languageKey = SettingsStore.languageKey;
        // Enums are stored by name(), so renaming a constant changes what is written and what
        // later readers must match.
        prefs.set(languageKey, this.data.language.name());

        prefs.set(SettingsStore.themeKey, this.data.theme.name());

        // rolloverHour is boxed and stored under an int key.
        prefs.set(SettingsStore.rolloverHourKey, new Integer(this.data.rolloverHour));

        prefs.set(SettingsStore.warningsEnabledKey, this.data.warningsEnabled);

        prefs.set(SettingsStore.soundsEnabledKey, this.data.soundsEnabled);

        prefs.set(SettingsStore.strictnessKey, this.data.strictness.name());

        prefs.set(SettingsStore.allRestrictionsDisabledKey, this.data.allRestrictionsDisabled);

        prefs.set(SettingsStore.newAppsAllowedByDefaultKey, this.data.newAppsAllowedByDefault);

        prefs.set(SettingsStore.showRemainingTimeInLauncherKey, this.data.showRemainingTimeInLauncher);

        prefs.set(SettingsStore.calendarTypeKey, this.data.calendarType.name());

        Integer defaultPerAppLimitMinutes = this.data.defaultPerAppLimitMinutes;
        // Null removes the key, so a reader sees no value rather than a limit left from an earlier
        // save.
        if (defaultPerAppLimitMinutes != null) {
            prefs.set(SettingsStore.defaultPerAppLimitMinutesKey, defaultPerAppLimitMinutes);
        } else {
            prefs.remove(SettingsStore.defaultPerAppLimitMinutesKey);
        }

        prefs.set(SettingsStore.perAppLimitsEnabledKey, this.data.perAppLimitsEnabled);

        prefs.set(SettingsStore.backendUrlKey, this.data.backendUrl);

        // toList fixes the iteration order; two elements whose strings are X and Y become "X,Y",
        // and an empty collection becomes an empty string.
        Iterable list = (Iterable) this.data.weekendDays;
        prefs.set(SettingsStore.weekendDaysKey,
                CollectionsKt.joinToString$default(CollectionsKt.toList(list), ",", null, null, 0, null, null, 62, null));
        return Unit.INSTANCE;
    }
}
