/*
 * Declares event-log storage: an insert that yields a Long, recent entries capped by a limit
 * either once or as a Flow, a count of one EventType between two millisecond bounds, and deletion
 * by a cutoff.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.model2.EventType;

import com.dramenia.hooshyarak.data.db.entity.EventLogEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface EventLogDao {
    public abstract Object insert(EventLogEntity eventLogEntity, Continuation<? super Long> continuation);

    public abstract Object recent(int limit, Continuation<? super List<EventLogEntity>> continuation);

    public abstract Flow<List<EventLogEntity>> observeRecent(int limit);

    public abstract Object countByType(EventType type, long fromMs, long toMs, Continuation<? super Integer> continuation);

    public abstract Object deleteOlderThan(long cutoff, Continuation<? super Unit> continuation);
}
