package app.devicefamily;

import androidx.compose.runtime.MutableState;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;

import L1.B_2;

/**
 * Every variant writes the captured device into the state and replaces any earlier value. The
 * device is fixed at construction.
 */
public final class StateDeviceCallback implements Y1.a_2 {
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
        switch (this.variant) {
            case 0:
                // Invoking this more than once sets the same device again.
                this.$getter.setValue(this.$block);
                return B_2.a;
            case 1:
                this.$getter.setValue(this.$block);
                return B_2.a;
            case 2:
                this.$getter.setValue(this.$block);
                return B_2.a;
            default:
                this.$getter.setValue(this.$block);
                return B_2.a;
        }
    }
}
