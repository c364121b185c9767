package app.mode;

import L1.B_2;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Edit action that removes five wizard keys. Other keys, such as the language flag, gender, avatar
 * and custom photo, keep their values.
 */
public final class ClearSettingsAction extends R1.i_2 implements Y1.e_2 {
    public Object settings;

    public ClearSettingsAction(int i, P1.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final P1.d_2 create(Object obj, P1.d_2 completion) {
        ClearSettingsAction clearSettingsAction = new ClearSettingsAction(2, completion);
        clearSettingsAction.settings = obj;
        return clearSettingsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the preferences, runs it at once and always
        // returns unit.
        Object obj3 = create((MutablePreferences) obj, (P1.d_2) obj2);
        B_2 unit = B_2.a;
        ((ClearSettingsAction) obj3).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        L1.a_2.e(obj);
        MutablePreferences preferences = (MutablePreferences) this.settings;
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
        return B_2.a;
    }
}
