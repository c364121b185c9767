/*
 * Zero-argument action that sends one fixed command string through RemoteViewModel.sendCommand,
 * chosen by kind, and returns Unit.
 */
package ui.parent.remote;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CommandAction implements Function0 {
    public final RemoteViewModel controller;
    public final int kind;

    public CommandAction(RemoteViewModel remoteViewModel, int i) {
        this.kind = i;
        this.controller = remoteViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.sendCommand("PAUSE_LIMITS");
                return Unit.INSTANCE;
            case 1:
                this.controller.sendCommand("LOCK_NOW");
                return Unit.INSTANCE;
            // Every kind other than 0 or 1, negative values included, sends "UNLOCK".
            default:
                this.controller.sendCommand("UNLOCK");
                return Unit.INSTANCE;
        }
    }
}
