/*
 * Applies a picked minute to the view model's shared rules state. Variant 0 writes it as
 * bedtimeStartMinute, and any other variant writes it as bedtimeEndMinute. Each leaves every other
 * field as it was. The write retries getValue plus compareAndSet on the MutableStateFlow until it
 * succeeds, and only then sets dialogState to null.
 */
package app.parent;

import androidx.compose.runtime.MutableState;

public final class BedtimeMinuteSetter implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final ControlsViewModel viewModel;
    public final MutableState dialogState;

    public BedtimeMinuteSetter(ControlsViewModel controlsViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.viewModel = controlsViewModel;
        this.dialogState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                int intValue = ((Number) obj).intValue();
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // Mask 524271 is all nineteen copy bits except 16, so only bedtimeStartMinute
                    // takes intValue, while loading and saved keep their current values. If
                    // another writer changes the flow between getValue and compareAndSet, the loop
                    // reads the new value and tries again.
                    if (mutableStateFlow.compareAndSet(value, GlobalRulesUiState.copy$default((GlobalRulesUiState) value, false, 0, false, intValue, 0, false, false, false, null, 0, 0, false, 0, 0, false, false, false, false, 524271))) {
                        this.dialogState.setValue(null);
                        return kotlin.Unit.INSTANCE;
                    }
                }
            default:
                int intValue2 = ((Number) obj).intValue();
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow2 = this.viewModel.mutableState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    // Mask 524255 clears only bit 32, so bedtimeEndMinute alone takes intValue2.
                    // The compareAndSet retry works the same as in variant 0.
                    if (mutableStateFlow2.compareAndSet(value2, GlobalRulesUiState.copy$default((GlobalRulesUiState) value2, false, 0, false, 0, intValue2, false, false, false, null, 0, 0, false, 0, 0, false, false, false, false, 524255))) {
                        this.dialogState.setValue(null);
                        return kotlin.Unit.INSTANCE;
                    }
                }
        }
    }
}
