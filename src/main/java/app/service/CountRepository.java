package app.service;

import app.model2.EventLog;
import app.model2.EventType;
import app.work.WorkContinuation;

/**
 * Event log store; countByType filters one event type between two long bounds.
 */
public interface CountRepository {
    Object loadById(int i, R1.c_2 continuation);

    Object insertLog(EventLog eventLog, R1.c_2 continuation);

    Object clearBefore(long j, WorkContinuation workContinuation);

    Object countByType(EventType eventType, long j, long j2, P1.d_2 continuation);
}
