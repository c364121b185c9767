/*
 * Handles emissions from two flows for ControlsViewModel, picked by variant. Variant 0 takes
 * Entitlements and copies two feature checks into the shared rules state. Any other variant takes
 * a list of Profile objects and finds the first active one. It then starts ProfileRulesLoader in
 * the view model scope when that profile's id differs from getLastChange(). Both branches return
 * Unit without suspending.
 */
package app.parent;

import app.billing.Entitlements;
import app.model2.Profile;
import java.util.Iterator;
import java.util.List;

public final class FlowCollector2 implements kotlinx.coroutines.flow.FlowCollector {
    public final int variant;
    public final ControlsViewModel viewModel;

    public FlowCollector2(ControlsViewModel controlsViewModel, int i) {
        this.variant = i;
        this.viewModel = controlsViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                Entitlements entitlements = (Entitlements) obj;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // Mask 523903 is all copy bits except 128 and 256, so only breaksAllowed and
                    // categoryAllowed are replaced, by the breaks.reminders and apps.category
                    // checks in that order. The compareAndSet loop retries if the state changed in
                    // between.
                    if (mutableStateFlow.compareAndSet(value, GlobalRulesUiState.copy$default((GlobalRulesUiState) value, false, 0, false, 0, 0, false, entitlements.hasFeature("breaks.reminders"), entitlements.hasFeature("apps.category"), null, 0, 0, false, 0, 0, false, false, false, false, 523903))) {
                        return kotlin.Unit.INSTANCE;
                    }
                }
            default:
                Iterator it = ((List) obj).iterator();
                Object next;
                // Stops at the first Profile whose isActive() is true. An empty list, or one with
                // no active profile, leaves next null, so nothing is launched.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!((Profile) next).isActive());
                Profile profile = (Profile) next;
                if (profile != null) {
                    ControlsViewModel controlsViewModel = this.viewModel;
                    long j = controlsViewModel.getLastChange();
                    // Matching ids skip the launch, so repeated emissions of the same active
                    // profile do not start another loader.
                    if (profile.getId() != j) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(controlsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileRulesLoader(controlsViewModel, null));
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
