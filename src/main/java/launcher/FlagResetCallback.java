/*
 * Pairs a callback with a MutableState flag and runs the two in an order chosen by mode. Mode 0
 * runs the callback first and then stores true in the state. Every other mode hands the state and
 * false to ProfilesScreenKt.setStateValue first and calls the callback afterwards, so in those
 * modes the callback runs after the state update.
 */
package launcher;

import androidx.compose.runtime.MutableState;

import app.ui.settings.ProfilesScreenKt;

import kotlin.Unit;
public final class FlagResetCallback implements kotlin.jvm.functions.Function0 {
    /**
     * 0 selects callback-then-set-true; 1, 2 and any other value share the same
     * update-then-callback behaviour.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function0 callback;
    public final MutableState visibilityState;

    public FlagResetCallback(kotlin.jvm.functions.Function0 nodeFactory, MutableState mutableState, int i) {
        this.mode = i;
        this.callback = nodeFactory;
        this.visibilityState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    this.callback.invoke();
                    this.visibilityState.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState mutableState = this.visibilityState;
                    ProfilesScreenKt.setStateValue(mutableState, false);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MutableState mutableState2 = this.visibilityState;
                    app.ui.settings.ProfilesScreenKt.setStateValue(mutableState2, false);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState mutableState3 = this.visibilityState;
                    app.ui.settings.ProfilesScreenKt.setStateValue(mutableState3, false);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
