package app.mode;

import L1.B_2;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Edit action that writes one boolean under needsWizardKey.
 */
public final class SetFlagAction extends R1.i_2 implements Y1.e_2 {
    public Object settings;
    public final boolean value;

    public SetFlagAction(boolean z, P1.d_2 continuation) {
        super(2, continuation);
        this.value = z;
    }

    @Override
    public final P1.d_2 create(Object obj, P1.d_2 completion) {
        // create copies value, so the fresh instance writes the same flag.
        SetFlagAction setFlagAction = new SetFlagAction(this.value, completion);
        setFlagAction.settings = obj;
        return setFlagAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = create((MutablePreferences) obj, (P1.d_2) obj2);
        B_2 unit = B_2.a;
        ((SetFlagAction) obj3).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        L1.a_2.e(obj);
        MutablePreferences preferences = (MutablePreferences) this.settings;
        PreferenceModeStore.getInstance().getClass();
        // Always sets the key and never removes it, so the key is present afterwards.
        preferences.set(PreferenceModeStore.needsWizardKey, this.value);
        return B_2.a;
    }
}
