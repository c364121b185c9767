/*
 * Click handler for two confirmation dialogs; kind selects which one. Each branch first hides its
 * dialog by writing false to the shared MutableState and then acts on the view model. Kind 0 calls
 * logout. Any other kind stores a copied AccountUiState in uiState and then calls
 * signOutOtherDevices.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileDialogDismissAction implements Function0 {
    /**
     * Picks the branch in invoke: 0 means logout, and every other value means sign out of the
     * other devices.
     */
    public final int kind;
    public final ParentSettingsViewModel2 viewModel;
    public final MutableState state;

    public ProfileDialogDismissAction(ParentSettingsViewModel2 parentSettingsViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = parentSettingsViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                ParentSettingsViewModel2 parentSettingsViewModel = this.viewModel;
                parentSettingsViewModel.logout();
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                ParentSettingsViewModel2 parentSettingsViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow = parentSettingsViewModel2.uiState;
                // Only start when no sign-out of the other devices is already running.
                if (!((AccountUiState) mutableStateFlow.getValue()).getSigningOutOtherDevices()) {
                    // Each pass re-reads uiState and retries until compareAndSet stores the copy
                    // built from that exact value, so a concurrent update between the read and the
                    // write leads to a retry rather than a lost change.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        boolean zI = mutableStateFlow.compareAndSet(value, AccountUiState.copy$default((AccountUiState) value, false, null, null, null, false, 0, false, null, null, null, true, false, false, 1023));
                        if (zI) {
                            break;
                        }
                    }
                    // The sign-out request is made only after the compare-and-set has stored the
                    // new state.
                    parentSettingsViewModel2.signOutOtherDevices();
                }
                return Unit.INSTANCE;
        }
    }
}
