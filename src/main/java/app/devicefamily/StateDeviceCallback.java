/*
 * Wraps a no-argument callback that writes a captured device into a shared MutableState, so code
 * reading that state sees which device was picked.
 */
package app.devicefamily;

import androidx.compose.runtime.MutableState;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;

import kotlin.Unit;

public final class StateDeviceCallback implements kotlin.jvm.functions.Function0 {
    // Identifies which call site created this callback
    public final int variant;
    public final FamilyDeviceDto $block;
    public final MutableState $getter;

    public StateDeviceCallback(FamilyDeviceDto device, MutableState state, int variant) {
        this.variant = variant;
        this.$block = device;
        this.$getter = state;
    }

    @Override
    public final Object invoke() {
        // All four branches, including the default for any other variant, make the same write, so
        // the variant never changes the outcome, and each call replaces whatever value the state
        // held before with this device.
        switch (this.variant) {
            case 0:
                this.$getter.setValue(this.$block);
                return Unit.INSTANCE;
            case 1:
                this.$getter.setValue(this.$block);
                return Unit.INSTANCE;
            case 2:
                this.$getter.setValue(this.$block);
                return Unit.INSTANCE;
            default:
                this.$getter.setValue(this.$block);
                return Unit.INSTANCE;
        }
    }
}
