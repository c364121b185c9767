/*
 * Declares usage sessions: insert yields a Long, and updateEnd takes a session id and an
 * epoch-millisecond end. Sums are taken per profile and String date key, for one package, for all
 * packages, split per package, or as daily rows across a from-to key range.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.profile.dao.DailyAppUsageRow;
import app.profile.dao.PackageUsageSum;

import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface UsageSessionDao {
    public abstract Object insert(UsageSessionEntity usageSessionEntity, Continuation<? super Long> continuation);

    public abstract Object updateEnd(long sessionId, long endEpochMs, Continuation<? super Unit> continuation);

    public abstract Object sumMsForPackage(long profileId, String dateKey, String packageName, Continuation<? super Long> continuation);

    public abstract Object sumMsTotal(long profileId, String dateKey, Continuation<? super Long> continuation);

    public abstract Object sumPerPackage(long profileId, String dateKey, Continuation<? super List<PackageUsageSum>> continuation);

    public abstract Object sumsInRange(long profileId, String fromDateKey, String toDateKey, Continuation<? super List<DailyAppUsageRow>> continuation);

    public abstract Flow<List<UsageSessionEntity>> observeByProfileAndDate(long profileId, String dateKey);

    /**
     * The cutoff here is a String date key, whereas EventLogDao.deleteOlderThan takes a long.
     */
    public abstract Object deleteOlderThan(String beforeDateKey, Continuation<? super Unit> continuation);
}
