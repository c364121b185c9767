/*
 * Suspend-style store of usage sessions for one profile. A session is inserted with a package,
 * start time and date key, and its end time is set later by session id. Stored time is summed per
 * package, per date-key range, or in total for one date key.
 */
package app.service;

import app.model2.DailyAppUsage;
import app.model2.UsageSession;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Usage sessions of a profile (UsageSessionRepositoryImpl), grouped by a String date key.
 * observeByDate is the only member taking no continuation.
 */
public interface ProfileRepository {
    Flow<List<UsageSession>> observeByDate(long profileId, String dateKey);

    /**
     * No end time is taken here. The end is only given through updateSessionEnd.
     */
    Object insertSession(long profileId, String packageName, long startEpochMs, String dateKey, Continuation<? super Long> continuation);

    Object updateSessionEnd(long sessionId, long endEpochMs, Continuation<? super Unit> continuation);

    /**
     * The range bounds are String date keys, not epoch milliseconds like the session times.
     */
    Object sumsInRange(long profileId, String startDateKey, String endDateKey, Continuation<? super List<DailyAppUsage>> continuation);

    Object sumMsForPackage(long profileId, String packageName, String dateKey, Continuation<? super Long> continuation);

    Object sumMsTotal(long profileId, String dateKey, Continuation<? super Long> continuation);

    /**
     * The cutoff is a date key too, not an epoch time.
     */
    Object deleteOlderThan(String cutoffDateKey, Continuation<? super Unit> continuation);

    /**
     * Gives one Long per String key for a single date key, while sumsInRange returns a list of
     * DailyAppUsage across a range.
     */
    Object sumsByPackage(long profileId, String dateKey, Continuation<? super Map<String, Long>> continuation);
}
