/*
 * Keeps one GlobalRuleEntity per profile id, which is read once through a suspend call or observed
 * as a Flow, and written with an upsert that yields Unit.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity;

import kotlinx.coroutines.flow.Flow;

public interface GlobalRuleDao {
    public abstract Object getByProfile(long profileId, Continuation<? super GlobalRuleEntity> continuation);

    public abstract Flow<GlobalRuleEntity> observeByProfile(long profileId);

    public abstract Object upsert(GlobalRuleEntity globalRuleEntity, Continuation<? super Unit> continuation);
}
