package app.mode;

import L1.B_2;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Edit action that stores the given mode under modeKey.
 */
public final class SetNameAction extends R1.i_2 implements Y1.e_2 {
    public Object settings;
    public final ParentMode mode;

    public SetNameAction(ParentMode parentMode, P1.d_2 continuation) {
        super(2, continuation);
        this.mode = parentMode;
    }

    @Override
    public final P1.d_2 create(Object obj, P1.d_2 completion) {
        // Each copy keeps the same mode and receives its own preferences.
        SetNameAction setNameAction = new SetNameAction(this.mode, completion);
        setNameAction.settings = obj;
        return setNameAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = create((MutablePreferences) obj, (P1.d_2) obj2);
        B_2 unit = B_2.a;
        ((SetNameAction) obj3).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        L1.a_2.e(obj);
        MutablePreferences preferences = (MutablePreferences) this.settings;
        PreferenceModeStore.getInstance().getClass();
        // Stores name() rather than the enum, so renaming a ParentMode constant changes the stored
        // string.
        preferences.set(PreferenceModeStore.modeKey, this.mode.name());
        return B_2.a;
    }
}
