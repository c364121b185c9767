package app.service;

import app.model2.EventLog;
import app.model2.EventType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Event log store (EventLogRepositoryImpl); countByType filters one event type between two long
 * bounds.
 */
public interface CountRepository {
    /** The newest entries, at most limit of them. */
    Object loadById(int limit, Continuation<? super List<EventLog>> continuation);

    Object insertEvent(EventLog eventLog, Continuation<? super Unit> continuation);

    Object deleteOlderThan(long timestamp, Continuation<? super Unit> continuation);

    Object countByType(EventType eventType, long from, long to, Continuation<? super Integer> continuation);
}
