/*
 * Maps a stored integer to a RuleMode and passes it to the view model's updateBlockMode when
 * invoked, so one class can serve as several different no-argument callbacks.
 */
package app.parent;

import app.model2.RuleMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccessLevelSetter implements Function0 {
    public final int kind;
    public final AppRulesViewModel callback;

    public AccessLevelSetter(AppRulesViewModel callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // A kind of 0 gives ALLOWED and 1 gives RESTRICTED; any other value, such as 2 or -1,
        // falls through to BLOCKED. Every path returns Unit.
        switch (kind) {
            case 0:
                RuleMode mode = RuleMode.ALLOWED;
                callback.updateBlockMode(mode);
                return Unit.INSTANCE;
            case 1:
                RuleMode mode2 = RuleMode.RESTRICTED;
                callback.updateBlockMode(mode2);
                return Unit.INSTANCE;
            default:
                RuleMode mode3 = RuleMode.BLOCKED;
                callback.updateBlockMode(mode3);
                return Unit.INSTANCE;
        }
    }
}
