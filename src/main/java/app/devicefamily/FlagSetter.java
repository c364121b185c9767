/*
 * Zero-argument click callbacks that each write one constant into a MutableState picked by the
 * caller. Kind 0, 11, 22 and 28 clear the state to null. Kinds 23 to 26 store a ProfileMode. Kind
 * 27 and every kind not listed go through ProfilesScreenKt.setStateValue instead of setValue. The
 * other kinds store true or false.
 */
package app.devicefamily;

import androidx.compose.runtime.MutableState;

import app.ui.settings.ProfileMode;
import app.ui.settings.ProfilesScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Each kind is one click handler that stores a fixed value into the state.
public final class FlagSetter implements Function0 {

    /**
     * Chooses the value written. The caller must pair it with a state of matching type: Boolean
     * kinds with a Boolean state, 23 to 26 with a ProfileMode state, and null kinds with a
     * nullable state.
     */
    public final int kind;
    /**
     * Writing to it invalidates the composables that read it, so the UI updates on the next frame.
     */
    public final MutableState state;

    public FlagSetter(final int kind, final MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0, 11, 22 and 28 all write null, for example to clear a selection or close a
            // dialog keyed on a non-null value.
            case 0:
                state.setValue((Object)null);
                return Unit.INSTANCE;
            // Several kinds write the same Boolean. Each caller keeps its own kind number, so
            // renumbering a case changes the value stored by any caller that uses that kind.
            case 1:
                state.setValue(true);
                return Unit.INSTANCE;
            case 2:
                state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                state.setValue(true);
                return Unit.INSTANCE;
            case 4:
                state.setValue(true);
                return Unit.INSTANCE;
            case 5:
                state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                state.setValue(true);
                return Unit.INSTANCE;
            case 8:
                state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                state.setValue(true);
                return Unit.INSTANCE;
            case 11:
                state.setValue((Object)null);
                return Unit.INSTANCE;
            case 12:
                state.setValue(false);
                return Unit.INSTANCE;
            case 13:
                state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                state.setValue(true);
                return Unit.INSTANCE;
            case 15:
                state.setValue(true);
                return Unit.INSTANCE;
            case 16:
                state.setValue(false);
                return Unit.INSTANCE;
            case 17:
                state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                state.setValue(true);
                return Unit.INSTANCE;
            case 20:
                state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                state.setValue(true);
                return Unit.INSTANCE;
            case 22:
                state.setValue((Object)null);
                return Unit.INSTANCE;
            // Both 24 and 26 store TO_PARENT; 23 and 25 store the upgrade and downgrade modes.
            case 23:
                state.setValue(ProfileMode.UPGRADE_TO_CHILD);
                return Unit.INSTANCE;
            case 24:
                state.setValue(ProfileMode.TO_PARENT);
                return Unit.INSTANCE;
            case 25:
                state.setValue(ProfileMode.DOWNGRADE_TO_SINGLE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(ProfileMode.TO_PARENT);
                return Unit.INSTANCE;
            // Goes through the ProfilesScreenKt helper with true instead of calling setValue
            // directly.
            case 27:
                ProfilesScreenKt.setStateValue(state, true);
                return Unit.INSTANCE;
            case 28:
                state.setValue((Object)null);
                return Unit.INSTANCE;
            // Catches kind 29 and any out-of-range or negative kind, storing false through the
            // helper. A mistyped kind therefore quietly writes false instead of failing.
            default:
                ProfilesScreenKt.setStateValue(state, false);
                return Unit.INSTANCE;
        }
    }
}
