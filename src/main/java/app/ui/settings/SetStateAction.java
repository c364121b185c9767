/*
 * Action bound to one Profile. Kind 0 stores the profile's id in the state, and any other kind
 * stores the Profile itself.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;
import app.model2.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final int kind;
    public final Profile value;
    public final MutableState state;

    /**
     * The profile is captured when the action is built, so invoking it later still writes this
     * profile rather than whatever is current then.
     */
    public SetStateAction(Profile profile, MutableState mutableState, int i) {
        this.kind = i;
        this.value = profile;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getId returns a Long, so the state used with kind 0 holds an id rather than a
                // Profile.
                Long l = this.value.getId();
                this.state.setValue(l);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
