/*
 * Declares an outbox of event and usage records that are inserted as lists, fetched in batches and
 * deleted by String id. Sync state is kept per date and package name, and pendingUsageSeconds
 * reports an Integer for the same pair.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.data.db.entity.OutboxEventEntity;
import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity;

import java.util.List;

public interface OutboxDao {
    public abstract Object insertEvents(List<OutboxEventEntity> events, Continuation<? super Unit> continuation);

    public abstract Object insertUsage(List<OutboxUsageEntity> usage, Continuation<? super Unit> continuation);

    /**
     * Takes no size or filter argument, so the implementation alone fixes how many rows a batch
     * holds and in what order; usageBatch is the same.
     */
    public abstract Object eventsBatch(Continuation<? super List<OutboxEventEntity>> continuation);

    public abstract Object usageBatch(Continuation<? super List<OutboxUsageEntity>> continuation);

    public abstract Object deleteEvents(List<String> ids, Continuation<? super Unit> continuation);

    public abstract Object deleteUsage(List<String> ids, Continuation<? super Unit> continuation);

    public abstract Object upsertSyncState(UsageSyncStateEntity usageSyncStateEntity, Continuation<? super Unit> continuation);

    public abstract Object syncState(String date, String packageName, Continuation<? super UsageSyncStateEntity> continuation);

    public abstract Object pendingUsageSeconds(String date, String packageName, Continuation<? super Integer> continuation);

    /**
     * Looks events up by their Long event-log ids, while deleteEvents and deleteUsage take the
     * outbox rows' own String ids.
     */
    public abstract Object eventsForLogIds(List<Long> eventLogIds, Continuation<? super List<OutboxEventEntity>> continuation);
}
