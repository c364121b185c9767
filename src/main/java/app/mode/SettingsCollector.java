/*
 * A FlowCollector whose kind chooses which state of the owning ModeController gets each emitted
 * value. With 0, a ParentMode goes to modeState.j. With 1, a Boolean goes to wizardBusyState.k.
 * With any other value, a SemanticsState goes to wizardProgressState.j. Every emit returns Unit
 * without suspending.
 */
package app.mode;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final ModeController this$0;

    public SettingsCollector(ModeController modeController, int i) {
        this.kind = i;
        this.this$0 = modeController;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                ParentMode newMode = (ParentMode) obj;
                this.this$0.modeState.j(newMode);
                return Unit.INSTANCE;
            case 1:
                Boolean complete = (Boolean) obj;
                // These getClass() calls throw a NullPointerException if the emitted Boolean or
                // the state flow is null.
                complete.getClass();
                MutableStateFlow mutableStateFlow2 = this.this$0.wizardBusyState;
                mutableStateFlow2.getClass();
                mutableStateFlow2.k(null, complete);
                return Unit.INSTANCE;
            default:
                SemanticsState newData = (SemanticsState) obj;
                this.this$0.wizardProgressState.j(newData);
                return Unit.INSTANCE;
        }
    }
}
