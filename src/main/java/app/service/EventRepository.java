package app.service;

import app.model2.Override;
import app.work.WorkContinuation;

/**
 * Stores Override records; clearRange takes two long bounds, deleteById a single id.
 */
public interface EventRepository {
    Object insertEvent(Override override, R1.c_2 continuation);

    Object clearRange(long j, long j2, R1.c_2 continuation);

    Object deleteById(long j, R1.c_2 continuation);

    Object loadRecent(long j, WorkContinuation workContinuation);
}
