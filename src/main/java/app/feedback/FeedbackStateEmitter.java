/*
 * Collects flow values into FeedbackViewModel.mutableState, one field at a time. Variant 0 takes
 * AppSettings and writes its backendUrl into the state, and any other variant takes a Boolean and
 * writes that flag. Each update is a compare-and-set retry loop, so a write made by another thread
 * between reading and setting is not lost.
 */
package app.feedback;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import app.model2.AppSettings;

public final class FeedbackStateEmitter implements FlowCollector {

    public final int variant;
    public final FeedbackViewModel viewModel;

    public FeedbackStateEmitter(FeedbackViewModel feedbackViewModel, int i) {
        this.variant = i;
        this.viewModel = feedbackViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The variant chosen at construction fixes which value type emit expects; a mismatch fails
        // the cast with ClassCastException.
        switch (variant) {
            case 0:
                AppSettings appSettings = (AppSettings) obj;
                MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                // Retries until compareAndSet succeeds: if the state changed after getValue, the
                // swap fails and a fresh copy is built from the newer value.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    FeedbackUiState feedbackUiState = (FeedbackUiState) value;
                    // Only appSettings.backendUrl is supplied from the new value; the rest comes
                    // from the current state through FeedbackUiState.copy.
                    if (mutableStateFlow.compareAndSet(value, FeedbackUiState.copy(feedbackUiState, null, null, null, false, null, false, null, false, appSettings.backendUrl, false, 767))) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                // Unboxing fails with NullPointerException if a null is emitted here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow mutableStateFlow2 = this.viewModel.mutableState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    if (mutableStateFlow2.compareAndSet(value2, FeedbackUiState.copy((FeedbackUiState) value2, null, null, null, false, null, false, null, false, null, booleanValue, 511))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
