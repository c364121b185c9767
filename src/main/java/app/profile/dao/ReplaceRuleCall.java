/*
 * A Function1 that captures a DAO holder, rule id and window list. When invoked with a
 * Continuation, it forwards them to TimeWindowRuleReplacer.replaceForRule and returns that call's
 * result, which may be the suspension marker.
 */
package app.profile.dao;

import app.timewindow.DaoHolder;

import java.util.List;

public final class ReplaceRuleCall implements kotlin.jvm.functions.Function1 {
    public final DaoHolder dao;
    public final long ruleId;
    public final List windows;

    public ReplaceRuleCall(DaoHolder dao, long ruleId, List windows) {
        this.dao = dao;
        this.ruleId = ruleId;
        this.windows = windows;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        DaoHolder dao = this.dao;
        return TimeWindowRuleReplacer.replaceForRule(dao, this.ruleId, this.windows, continuation);
    }
}
