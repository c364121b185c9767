/*
 * The suspension frame for TimeWindowRuleReplacer.replaceForRule: its fields carry the rule id,
 * windows and DAO across suspensions, and label marks the resume point. invokeSuspend stores the
 * result and re-enters replaceForRule with this frame in place of the original arguments.
 */
package app.profile.dao;

import com.dramenia.hooshyarak.data.db.dao.TimeWindowDao;

import java.util.List;

public final class ReplaceRuleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List windows;
    public Object result;
    public int label;
    public TimeWindowDao timeWindowDao;
    public long ruleId;

    public ReplaceRuleContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return TimeWindowRuleReplacer.replaceForRule(null, 0L, null, this);
    }
}
