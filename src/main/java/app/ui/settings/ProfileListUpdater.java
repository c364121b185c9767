/*
 * Flow collector that folds emitted values into ProfileViewModel's ProfilesUiState. Kind 0 takes a
 * List and passes it as the first argument of ProfilesUiState.copy$default. Any other kind takes
 * Entitlements and passes the profile limit read from them as the third argument. Both paths retry
 * compare-and-set on the shared uiState until their copy is stored, then return Unit without
 * suspending.
 */
package app.ui.settings;

import app.billing.Entitlements;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileListUpdater implements FlowCollector {
    public final int kind;
    public final ProfileViewModel viewModel;

    public ProfileListUpdater(ProfileViewModel profileViewModel, int i) {
        this.kind = i;
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                MutableStateFlow mutableStateFlow = this.viewModel.uiState;
                // Retries until the copy built from the value just read is stored. A concurrent
                // writer causes a retry rather than a lost update.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    if (mutableStateFlow.compareAndSet(value, ProfilesUiState.copy$default((ProfilesUiState) value, list, false, 0, false, 14))) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                Entitlements entitlements = (Entitlements) obj;
                MutableStateFlow mutableStateFlow2 = this.viewModel.uiState;
                Object value2;
                ProfilesUiState profilesUiState;
                int iLimitOrDefault;
                do {
                    value2 = mutableStateFlow2.getValue();
                    profilesUiState = (ProfilesUiState) value2;
                    // The "maxProfiles" limit is requested with 1 as the default and is read again
                    // on every retry. Worked example: a result of -1 is stored as
                    // Integer.MAX_VALUE, while 3 is stored as 3.
                    iLimitOrDefault = entitlements.limitOrDefault(1, "maxProfiles");
                    // A negative limit means the number of profiles is unlimited.
                    if (iLimitOrDefault < 0) {
                        iLimitOrDefault = Integer.MAX_VALUE;
                    }
                } while (!mutableStateFlow2.compareAndSet(value2, ProfilesUiState.copy$default(profilesUiState, null, false, iLimitOrDefault, false, 11)));
                return Unit.INSTANCE;
        }
    }
}
