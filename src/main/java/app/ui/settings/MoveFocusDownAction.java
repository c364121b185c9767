/*
 * Zero-argument callback that moves focus downward through FocusMoves.moveFocusDown on the
 * FocusManager given at construction, then returns Unit.
 */
package app.ui.settings;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoveFocusDownAction implements Function0 {
    public final FocusManager focusManager;
    public final int caseIndex;

    public MoveFocusDownAction(FocusManager focusManager, int i) {
        this.caseIndex = i;
        this.focusManager = focusManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so every caseIndex value gives the same behavior.
        switch (this.caseIndex) {
            case 0:
                FocusMoves.moveFocusDown(this.focusManager);
                return Unit.INSTANCE;
            default:
                FocusMoves.moveFocusDown(this.focusManager);
                return Unit.INSTANCE;
        }
    }
}
