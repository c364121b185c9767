/*
 * Declares TimeWindowEntity storage grouped by rule id: insert of a list, delete and read for one
 * rule, a Flow over several rule ids, and replaceForRule, which takes one rule id together with
 * that rule's new window list.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface TimeWindowDao {
    public abstract Object insertAll(List<TimeWindowEntity> windows, Continuation<? super Unit> continuation);

    public abstract Object deleteByRuleId(long ruleId, Continuation<? super Unit> continuation);

    public abstract Object getByRuleId(long ruleId, Continuation<? super List<TimeWindowEntity>> continuation);

    public abstract Flow<List<TimeWindowEntity>> observeByRuleIds(List<Long> ruleIds);

    public abstract Object replaceForRule(long ruleId, List<TimeWindowEntity> windows, Continuation<? super Unit> continuation);
}
