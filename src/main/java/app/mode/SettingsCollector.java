package app.mode;

import L1.B_2;

import n2.e0_2;

/**
 * Collector for ModeController. Kind 0 receives a ParentMode, kind 1 a Boolean, and any other kind
 * a SemanticsState.
 */
public final class SettingsCollector implements n2.i_2 {
    public final int kind;
    public final ModeController this$0;

    public SettingsCollector(ModeController modeController, int i) {
        this.kind = i;
        this.this$0 = modeController;
    }

    @Override
    public final Object emit(Object obj, P1.d_2 continuation) {
        switch (this.kind) {
            case 0:
                ParentMode newMode = (ParentMode) obj;
                this.this$0.modeState.j(newMode);
                return B_2.a;
            case 1:
                Boolean complete = (Boolean) obj;
                // getClass throws NullPointerException on a null Boolean before it reaches
                // wizardBusyState.
                complete.getClass();
                e0_2 mutableStateFlow2 = this.this$0.wizardBusyState;
                mutableStateFlow2.getClass();
                mutableStateFlow2.k(null, complete);
                return B_2.a;
            default:
                SemanticsState newData = (SemanticsState) obj;
                this.this$0.wizardProgressState.j(newData);
                return B_2.a;
        }
    }
}
