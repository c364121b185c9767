package app.service;

import app.model2.Override;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores Override records (OverrideRepositoryImpl); an override is active until its expiry time.
 */
public interface EventRepository {
    Object insertEvent(Override override, Continuation<? super Long> continuation);

    Object getActiveOverrides(long profileId, long nowEpochMs, Continuation<? super List<Override>> continuation);

    Object deleteOverride(long id, Continuation<? super Unit> continuation);

    Object deleteExpiredOverrides(long nowEpochMs, Continuation<? super Unit> continuation);
}
