/*
 * Zero-argument action that writes one value into $state, chosen by $path from a switch of 29
 * numbered cases plus a default. Most cases assign a constant: true, false, null, an
 * AccessDecision or one of the mode option singletons. Only case 4 reads the current value.
 * MutableState accepts any Object here, so the caller must pair each path with a state whose value
 * type fits.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import app.parent.AccessDecision;
import app.parent.ModeOptionOne;
import app.parent.ModeOptionTwo;
import app.parent.ModeOptionThree;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetAction implements Function0 {
    /**
     * This selects the write. Any value outside 0 to 28, including negatives, falls to the default
     * and sets false.
     */
    public final int $path;
    public final MutableState $state;

    public StateSetAction(int path, MutableState state) {
        this.$path = path;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // One FALSE reference is reused by every case that clears a flag.
        Boolean bool = Boolean.FALSE;
        switch (this.$path) {
            case 0:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 1:
                this.$state.setValue(bool);
                break;
            case 2:
                // Null clears the state, so readers of it must handle null as well as the set
                // values.
                this.$state.setValue(null);
                break;
            case 3:
                this.$state.setValue(bool);
                break;
            case 4:
                MutableState mutableState = this.$state;
                // This toggles the value: true becomes false and false becomes true. The state
                // must already hold a non-null Boolean, or the cast or unboxing throws.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 5:
                this.$state.setValue(bool);
                break;
            case 6:
                this.$state.setValue(null);
                break;
            case 7:
                this.$state.setValue(null);
                break;
            case 8:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 9:
                // Cases 9 and 10 store AccessDecision constants rather than Booleans, so a state
                // used with these paths carries that type.
                this.$state.setValue(AccessDecision.Allow);
                break;
            case 10:
                this.$state.setValue(AccessDecision.Block);
                break;
            case 11:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 12:
                this.$state.setValue(bool);
                break;
            case 13:
                this.$state.setValue(null);
                break;
            case 14:
                this.$state.setValue(null);
                break;
            case 15:
                // Cases 15, 16 and 19 store singleton instances, so readers can compare them by
                // identity.
                this.$state.setValue(ModeOptionOne.INSTANCE);
                break;
            case 16:
                this.$state.setValue(ModeOptionTwo.INSTANCE);
                break;
            case 17:
                this.$state.setValue(null);
                break;
            case 18:
                this.$state.setValue(null);
                break;
            case 19:
                this.$state.setValue(ModeOptionThree.INSTANCE);
                break;
            case 20:
                this.$state.setValue(bool);
                break;
            case 21:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 22:
                this.$state.setValue(bool);
                break;
            case 23:
                this.$state.setValue(null);
                break;
            case 24:
                this.$state.setValue(null);
                break;
            case 25:
                this.$state.setValue(null);
                break;
            case 26:
                this.$state.setValue(null);
                break;
            case 27:
                this.$state.setValue(bool);
                break;
            case 28:
                this.$state.setValue(bool);
                break;
            // This is reached for any unlisted path and behaves like cases 1, 3 and the other
            // false-setting cases.
            default:
                this.$state.setValue(bool);
                break;
        }
        return Unit.INSTANCE;
    }
}
