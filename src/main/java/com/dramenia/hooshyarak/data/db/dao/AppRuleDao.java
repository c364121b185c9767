/*
 * Declares per-app rule operations keyed by a profile id and a package name: one-shot reads,
 * Flow-based observation, an upsert and a delete. Methods that take a Continuation are Kotlin
 * suspend functions seen from Java, so their Object return carries either the result or the
 * coroutine suspension marker.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AppRuleDao {
    public abstract Object getByProfileAndPackage(long profileId, String packageName, Continuation<? super AppRuleEntity> continuation);

    public abstract Flow<AppRuleEntity> observeByProfileAndPackage(long profileId, String packageName);

    public abstract Object getByProfile(long profileId, Continuation<? super List<AppRuleEntity>> continuation);

    public abstract Flow<List<AppRuleEntity>> observeByProfile(long profileId);

    public abstract Object upsert(AppRuleEntity appRuleEntity, Continuation<? super Long> continuation);

    public abstract Object delete(long profileId, String packageName, Continuation<? super Unit> continuation);
}
