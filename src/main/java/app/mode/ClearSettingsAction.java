/*
 * A suspend lambda that edits a MutablePreferences by removing five wizard keys: step, profile id,
 * profile name, age group and selected packages. Other wizard keys, such as the language flag,
 * gender, avatar and custom photo, keep their stored values.
 */
package app.mode;

import kotlin.Unit;

import androidx.datastore.preferences.core.MutablePreferences;

public final class ClearSettingsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object settings;

    public ClearSettingsAction(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each run gets a fresh instance holding the preferences object it edits, so one run never
        // sees another run's settings.
        ClearSettingsAction clearSettingsAction = new ClearSettingsAction(2, completion);
        clearSettingsAction.settings = obj;
        return clearSettingsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ((ClearSettingsAction) obj3).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any key is removed.
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.settings;
        // The getClass() call on the singleton only fails fast if it is null. The keys themselves
        // are read as static fields.
        PreferenceModeStore.getInstance().getClass();
        preferences.remove(PreferenceModeStore.wizardStepKey);
        PreferenceModeStore.getInstance().getClass();
        preferences.remove(PreferenceModeStore.wizardProfileIdKey);
        PreferenceModeStore.getInstance().getClass();
        preferences.remove(PreferenceModeStore.wizardProfileNameKey);
        PreferenceModeStore.getInstance().getClass();
        preferences.remove(PreferenceModeStore.wizardAgeGroupKey);
        PreferenceModeStore.getInstance().getClass();
        preferences.remove(PreferenceModeStore.wizardSelectedPkgsKey);
        return Unit.INSTANCE;
    }
}
