/*
 * Callback for a dropdown-style picker: it takes the chosen integer, stores it, and collapses the
 * menu by setting the expanded state to false.
 */
package app.devicefamily;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionSetter implements Function1 {

    /**
     * Both mode values take the same steps.
     */
    public final int mode;
    public final MutableState selected;
    public final MutableState expanded;

    public SelectionSetter(final MutableState selected,
                           final MutableState expanded, final int mode) {
        this.mode = mode;
        this.selected = selected;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a non-null Integer; otherwise the unboxing cast throws.
        final int intValue = (Integer) o;
        switch (mode) {
            case 0: {
                selected.setValue(intValue);
                expanded.setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                selected.setValue(intValue);
                expanded.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
