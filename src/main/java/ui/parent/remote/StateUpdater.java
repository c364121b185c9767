/*
 * Collects flow values into ParentViewModel.uiState. Kind 0 expects AppSettings and copies its
 * backendUrl into the state, and any other kind expects Entitlements and stores them with a flag
 * from hasFeature("remote.parent"). Each update retries a compareAndSet until it lands, so
 * concurrent changes to other fields are kept.
 */
package ui.parent.remote;

import app.billing.Entitlements;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import app.model2.AppSettings;

public final class StateUpdater implements FlowCollector {
    public final int kind;
    public final ParentViewModel viewModel;

    public StateUpdater(ParentViewModel parentViewModel, int i) {
        this.kind = i;
        this.viewModel = parentViewModel;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        switch (this.kind) {
            case 0:
                AppSettings appSettings = (AppSettings) t;
                // copy$default keeps each field whose bit is set in the last argument. 15871 is
                // bits 0 to 13 minus bit 9, so only the tenth field, given appSettings.backendUrl,
                // is replaced.
                MutableStateFlow mutableStateFlow = this.viewModel.uiState;
                Object value;
                // retry until the updated state wins the compare-and-set
                while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), FamilyHomeUiState.copy$default((FamilyHomeUiState) value, false, null, null, false, null, null, false, null, false, appSettings.backendUrl, null, false, false, false, 15871))) {
                }
                return Unit.INSTANCE;
            default:
                Entitlements entitlements = (Entitlements) t;
                MutableStateFlow mutableStateFlow2 = this.viewModel.uiState;
                Object expected;
                FamilyHomeUiState updated;
                // 13311 clears bits 10 and 11, so only the entitlements and the feature flag are
                // replaced; because the copy is rebuilt inside the loop, hasFeature is called
                // again on each retry.
                do {
                    Object value2;
                    expected = value2 = mutableStateFlow2.getValue();
                    updated = FamilyHomeUiState.copy$default((FamilyHomeUiState) value2, false, null, null, false, null, null, false, null, false, null, entitlements, entitlements.hasFeature("remote.parent"), false, false, 13311);
                } while (!mutableStateFlow2.compareAndSet(expected, updated));
                return Unit.INSTANCE;
        }
    }
}
