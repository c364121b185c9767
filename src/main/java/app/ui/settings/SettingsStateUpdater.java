/*
 * Collects flow values and folds each into the AccountUiState held in the holder's uiState, with
 * caseIndex choosing which field the value replaces. Every branch reads the current state, builds
 * a copy with one argument filled in and a mask naming it, and retries compareAndSet until no
 * other writer changed uiState in between. emit never suspends and returns Unit.
 */
package app.ui.settings;

import app.billing.Entitlements;
import app.model2.AppSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsStateUpdater implements FlowCollector {

    public final ParentSettingsViewModel2 holder;
    /**
     * Decides the expected type: 0 Boolean, 1 String, 2 Entitlements, any other value AppSettings;
     * a value of the wrong type fails the cast with ClassCastException.
     */
    public final int caseIndex;

    public SettingsStateUpdater(ParentSettingsViewModel2 parentSettingsViewModel2, int i) {
        this.caseIndex = i;
        this.holder = parentSettingsViewModel2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountUiState accountUiStateCopy;
        switch (this.caseIndex) {
            case 0:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow mutableStateFlow = this.holder.uiState;
                Object value;
                // If another emission or writer replaces the state after getValue, compareAndSet
                // fails and the copy is rebuilt from the newer state, so neither update is lost.
                do {
                    value = mutableStateFlow.getValue();
                    // 8190 is 8191, one bit for each of the 13 copy arguments, with bit 0 cleared,
                    // matching the Boolean placed first.
                    accountUiStateCopy = AccountUiState.copy((AccountUiState) value, zBooleanValue, null, null, null, false, 0, false, null, null, null, false, false, false, 8190);
                } while (!mutableStateFlow.compareAndSet(value, accountUiStateCopy));
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                MutableStateFlow mutableStateFlow2 = this.holder.uiState;
                Object value2;
                do {
                    value2 = mutableStateFlow2.getValue();
                    // 8189 is 8191 - 2, clearing bit 1, the position of the String.
                    accountUiStateCopy = AccountUiState.copy((AccountUiState) value2, false, str, null, null, false, 0, false, null, null, null, false, false, false, 8189);
                } while (!mutableStateFlow2.compareAndSet(value2, accountUiStateCopy));
                return Unit.INSTANCE;
            case 2:
                Entitlements entitlements = (Entitlements) obj;
                MutableStateFlow mutableStateFlow3 = this.holder.uiState;
                Object value3;
                do {
                    value3 = mutableStateFlow3.getValue();
                    // 7679 is 8191 - 512, clearing bit 9, the tenth argument where entitlements
                    // goes.
                    accountUiStateCopy = AccountUiState.copy((AccountUiState) value3, false, null, null, null, false, 0, false, null, null, entitlements, false, false, false, 7679);
                } while (!mutableStateFlow3.compareAndSet(value3, accountUiStateCopy));
                return Unit.INSTANCE;
            default:
                AppSettings appSettings = (AppSettings) obj;
                MutableStateFlow mutableStateFlow4 = this.holder.uiState;
                Object value4;
                do {
                    value4 = mutableStateFlow4.getValue();
                    // 7935 is 8191 - 256, clearing bit 8; only the backend URL is taken from the
                    // AppSettings and the rest of it is ignored.
                    accountUiStateCopy = AccountUiState.copy((AccountUiState) value4, false, null, null, null, false, 0, false, null, appSettings.getBackendUrl(), null, false, false, false, 7935);
                } while (!mutableStateFlow4.compareAndSet(value4, accountUiStateCopy));
                return Unit.INSTANCE;
        }
    }
}
