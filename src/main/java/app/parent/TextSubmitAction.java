/*
 * Click action that passes the text from a MutableState to a callback, reading the state at the
 * moment the action runs.
 */
package app.parent;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TextSubmitAction implements Function0 {
    // 0: submit the trimmed text, otherwise submit the value only when it is set
    public final int mode;
    public final Function1 onValue;
    public final MutableState state;

    public TextSubmitAction(Function1 onValue, MutableState state, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Mode 0 trims first, so "  abc " is passed on as "abc", and a value of only
                // spaces becomes an empty string.
                String obj = StringsKt.trim((String) this.state.getValue()).toString();
                this.onValue.invoke(obj);
                return Unit.INSTANCE;
            default:
                String str = (String) this.state.getValue();
                // A null value leaves the callback uncalled.
                if (str != null) {
                    this.onValue.invoke(str);
                }
                return Unit.INSTANCE;
        }
    }
}
