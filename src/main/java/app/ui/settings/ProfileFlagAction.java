/*
 * Click handler that acts on either a Compose state or ProfileViewModel's UI state, depending on
 * enabled. When enabled is true, it only writes true to the given MutableState. Otherwise it
 * stores a copied ProfilesUiState in the view model's uiState through a compare-and-set loop. Kind
 * 0 and every other kind take identical steps.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileFlagAction implements Function0 {
    public final int kind;
    /**
     * Picks the path. True touches only the Compose state, and false touches only the view model's
     * flow.
     */
    public final boolean enabled;
    public final ProfileViewModel viewModel;
    public final MutableState state;

    public ProfileFlagAction(boolean z, ProfileViewModel profileViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.enabled = z;
        this.viewModel = profileViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.enabled) {
                    this.state.setValue(Boolean.TRUE);
                } else {
                    ProfileViewModel profileViewModel = this.viewModel;
                    // Re-reads uiState on every pass and retries until compareAndSet stores the
                    // copy built from that exact value, so a concurrent change is not overwritten.
                    while (true) {
                        Object value = profileViewModel.uiState.getValue();
                        MutableStateFlow mutableStateFlow = profileViewModel.uiState;
                        if (mutableStateFlow.compareAndSet(value, ProfilesUiState.copy$default((ProfilesUiState) value, null, false, 0, true, 7))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                if (this.enabled) {
                    this.state.setValue(Boolean.TRUE);
                } else {
                    ProfileViewModel profileViewModel2 = this.viewModel;
                    // Same retry loop as the kind 0 branch, with the same copy arguments.
                    while (true) {
                        Object value2 = profileViewModel2.uiState.getValue();
                        MutableStateFlow mutableStateFlow2 = profileViewModel2.uiState;
                        if (mutableStateFlow2.compareAndSet(value2, ProfilesUiState.copy$default((ProfilesUiState) value2, null, false, 0, true, 7))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
