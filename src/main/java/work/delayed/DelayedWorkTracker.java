/*
 * Holds what delayed work scheduling uses: a WorkManager Scheduler, a RunnableScheduler for
 * posting runnables, a Clock for reading time, and a HashMap of pending work that starts empty.
 */
package work.delayed;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

/**
 * Tracking class for scheduling delayed executions of work.
 */
public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final RunnableScheduler scheduler;
    public final Clock clock;
    public final Scheduler contextProvider;
    public final HashMap pendingWork = new HashMap();

    public DelayedWorkTracker(Scheduler aGroupCallManager, RunnableScheduler runnableScheduler, Clock clock2) {
        this.contextProvider = aGroupCallManager;
        this.scheduler = runnableScheduler;
        this.clock = clock2;
    }
}
