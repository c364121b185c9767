package work.delayed;

import app.db.dao.CommandHandler;

import common.Clock;
import common.Logger;

import java.util.HashMap;

/**
 * Tracking class for scheduling delayed executions of work.
 */
public final class DelayedWorkTracker {
    /**
     * Tag for log messages from this tracker, built with the shared logger prefix.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final CommandHandler scheduler;
    public final Clock clock;
    public final AppTopBarUpdate contextProvider;
    public final HashMap pendingWork = new HashMap();

    /**
     * All three collaborators are kept as given; pendingWork starts empty.
     */
    public DelayedWorkTracker(AppTopBarUpdate aGroupCallManager, CommandHandler runnableScheduler, Clock clock2) {
        this.contextProvider = aGroupCallManager;
        this.scheduler = runnableScheduler;
        this.clock = clock2;
    }
}
