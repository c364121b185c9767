/*
 * Flow collector that copies each emitted value into ParentSettingsViewModel's SettingsUiState.
 * The kind picks the value type: 0 takes AppSettings, 1 takes Entitlements, 2 takes a Boolean and
 * every other kind takes a String. Each kind fills a different argument of
 * SettingsUiState.copy$default. Every path swaps the state through compare-and-set on the shared
 * uiState and returns Unit without suspending.
 */
package app.ui.settings;

import app.billing.Entitlements;
import app.model2.AppSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsUpdater implements FlowCollector {
    public final int kind;
    public final ParentSettingsViewModel viewModel;

    /**
     * kind comes last here, matching the other collectors and actions in this package.
     */
    public SettingsUpdater(ParentSettingsViewModel parentSettingsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = parentSettingsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each case retries the compare-and-set until the copied state is stored.
        switch (this.kind) {
            case 0:
                AppSettings appSettings = (AppSettings) obj;
                MutableStateFlow mutableStateFlow = this.viewModel.uiState;
                SettingsUiState settingsUiState;
                // The assignment inside the condition re-reads the state on every pass, so each
                // retry builds its copy from the latest value rather than a stale one.
                while (!mutableStateFlow.compareAndSet(settingsUiState = (SettingsUiState) mutableStateFlow.getValue(), SettingsUiState.copy$default(settingsUiState, appSettings, false, null, false, null, false, null, false, false, false, 1022))) {
                }
                return Unit.INSTANCE;
            case 1:
                Entitlements entitlements = (Entitlements) obj;
                MutableStateFlow mutableStateFlow2 = this.viewModel.uiState;
                SettingsUiState settingsUiState2;
                // Entitlements are passed as the fifth argument; the remaining arguments are
                // filler values for copy$default.
                while (!mutableStateFlow2.compareAndSet(settingsUiState2 = (SettingsUiState) mutableStateFlow2.getValue(), SettingsUiState.copy$default(settingsUiState2, null, false, null, false, entitlements, false, null, false, false, false, 1007))) {
                }
                return Unit.INSTANCE;
            case 2:
                // Unboxing throws NullPointerException if a null Boolean is emitted.
                boolean z = ((Boolean) obj).booleanValue();
                MutableStateFlow mutableStateFlow3 = this.viewModel.uiState;
                SettingsUiState settingsUiState3;
                // The Boolean goes in the sixth argument, using the same retry form as the other
                // cases.
                while (!mutableStateFlow3.compareAndSet(settingsUiState3 = (SettingsUiState) mutableStateFlow3.getValue(), SettingsUiState.copy$default(settingsUiState3, null, false, null, false, null, z, null, false, false, false, 991))) {
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, 1 or 2 lands here. null passes the String cast, and a
                // non-String value throws ClassCastException.
                String str = (String) obj;
                MutableStateFlow mutableStateFlow4 = this.viewModel.uiState;
                SettingsUiState settingsUiState4;
                while (!mutableStateFlow4.compareAndSet(settingsUiState4 = (SettingsUiState) mutableStateFlow4.getValue(), SettingsUiState.copy$default(settingsUiState4, null, false, null, false, null, false, str, false, false, false, 959))) {
                }
                return Unit.INSTANCE;
        }
    }
}
