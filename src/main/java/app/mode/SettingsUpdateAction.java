/*
 * A suspend lambda that does a read-modify-write of the wizard state in a MutablePreferences. It
 * builds a SemanticsState from nine keys, filling defaults where keys are missing, and hands it to
 * the updater Function1 given at construction. It then writes each field of the returned state
 * back. create copies the updater into a new instance bound to the preferences, and invoke runs
 * the body at once with Unit as the resume value.
 */
package app.mode;

import java.util.Set;

import kotlin.Unit;

import androidx.datastore.preferences.core.MutablePreferences;

public final class SettingsUpdateAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object settings;
    public final kotlin.jvm.functions.Function1 updater;

    public SettingsUpdateAction(kotlin.jvm.functions.Function1 function1, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.updater = function1;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SettingsUpdateAction settingsUpdateAction = new SettingsUpdateAction(this.updater, completion);
        settingsUpdateAction.settings = obj;
        return settingsUpdateAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object create = create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ((SettingsUpdateAction) create).invokeSuspend(unit);
        return unit;
    }

    // Reads the stored wizard state, passes it through the updater and writes the result back.
    @Override
    public final Object invokeSuspend(Object obj) {
        boolean booleanValue;
        String str;
        long profileId;
        String str2;
        String str3;
        String str4;
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.settings;
        PreferenceModeStore.Companion.getClass();
        Boolean bool = (Boolean) preferences.get(PreferenceModeStore.wizardLangChosenKey);
        // Missing keys fall back to defaults, so an absent language flag reads as false.
        if (bool != null) {
            booleanValue = bool.booleanValue();
        } else {
            booleanValue = false;
        }
        PreferenceModeStore.Companion.getClass();
        String str8 = (String) preferences.get(PreferenceModeStore.wizardStepKey);
        // A missing step starts the wizard at "WELCOME".
        if (str8 == null) {
            str = "WELCOME";
        } else {
            str = str8;
        }
        PreferenceModeStore.Companion.getClass();
        Long l2 = (Long) preferences.get(PreferenceModeStore.wizardProfileIdKey);
        // A missing profile id reads as 0, and a missing profile name reads as an empty string.
        if (l2 != null) {
            profileId = l2.longValue();
        } else {
            profileId = 0L;
        }
        PreferenceModeStore.Companion.getClass();
        String str9 = (String) preferences.get(PreferenceModeStore.wizardProfileNameKey);
        if (str9 == null) {
            str2 = "";
        } else {
            str2 = str9;
        }
        PreferenceModeStore.Companion.getClass();
        String str10 = (String) preferences.get(PreferenceModeStore.wizardAgeGroupKey);
        // A missing age group defaults to "4-6", and a missing gender defaults to "BOY".
        if (str10 == null) {
            str3 = "4-6";
        } else {
            str3 = str10;
        }
        PreferenceModeStore.Companion.getClass();
        String str11 = (String) preferences.get(PreferenceModeStore.wizardGenderKey);
        if (str11 == null) {
            str4 = "BOY";
        } else {
            str4 = str11;
        }
        PreferenceModeStore.Companion.getClass();
        // Avatar, custom photo and selected packages have no default, so they stay null when their
        // keys are absent.
        String str12 = (String) preferences.get(PreferenceModeStore.wizardAvatarKey);
        PreferenceModeStore.Companion.getClass();
        String str13 = (String) preferences.get(PreferenceModeStore.wizardCustomPhotoKey);
        PreferenceModeStore.Companion.getClass();
        Set<String> set = (Set) preferences.get(PreferenceModeStore.wizardSelectedPkgsKey);
        SemanticsState semanticsState = new SemanticsState(booleanValue, str, profileId, str2, str3, str4, str12, str13, set);
        // The updater gets the fully defaulted state, and only the state it returns is written.
        SemanticsState semanticsState2 = (SemanticsState) this.updater.invoke(semanticsState);
        PreferenceModeStore.Companion.getClass();
        // Defaults are written back, not only changed fields. For example, with an empty store and
        // an updater that returns its input, this run stores langChosen false, step "WELCOME",
        // profile id 0, the empty name, age group "4-6" and gender "BOY". It also removes the
        // avatar, photo and package keys.
        preferences.set(PreferenceModeStore.wizardLangChosenKey, semanticsState2.langChosen);
        PreferenceModeStore.Companion.getClass();
        preferences.set(PreferenceModeStore.wizardStepKey, semanticsState2.step);
        PreferenceModeStore.Companion.getClass();
        // Boxes the primitive profileId as a Long to use it as the preference value.
        preferences.set(PreferenceModeStore.wizardProfileIdKey, new Long(semanticsState2.profileId));
        PreferenceModeStore.Companion.getClass();
        preferences.set(PreferenceModeStore.wizardProfileNameKey, semanticsState2.profileName);
        PreferenceModeStore.Companion.getClass();
        preferences.set(PreferenceModeStore.wizardAgeGroupKey, semanticsState2.ageGroup);
        PreferenceModeStore.Companion.getClass();
        preferences.set(PreferenceModeStore.wizardGenderKey, semanticsState2.gender);
        String str14 = semanticsState2.avatarKey;
        // A null field removes its key instead of storing null. The next read then finds the key
        // absent and rebuilds null, so nullable fields survive the round trip.
        if (str14 != null) {
            PreferenceModeStore.Companion.getClass();
            preferences.set(PreferenceModeStore.wizardAvatarKey, str14);
        } else {
            PreferenceModeStore.Companion.getClass();
            preferences.remove(PreferenceModeStore.wizardAvatarKey);
        }
        String str15 = semanticsState2.customPhotoUri;
        if (str15 != null) {
            PreferenceModeStore.Companion.getClass();
            preferences.set(PreferenceModeStore.wizardCustomPhotoKey, str15);
        } else {
            PreferenceModeStore.Companion.getClass();
            preferences.remove(PreferenceModeStore.wizardCustomPhotoKey);
        }
        Set<String> set2 = semanticsState2.selectedPackages;
        if (set2 != null) {
            PreferenceModeStore.Companion.getClass();
            preferences.set(PreferenceModeStore.wizardSelectedPkgsKey, set2);
        } else {
            PreferenceModeStore.Companion.getClass();
            preferences.remove(PreferenceModeStore.wizardSelectedPkgsKey);
        }
        return Unit.INSTANCE;
    }
}
