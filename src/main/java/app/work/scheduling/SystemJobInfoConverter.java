/*
 * Holds the inputs for converting work into system jobs: the configuration, a boolean flag, and a
 * component name that targets SystemJobService.
 */
package app.work.scheduling;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Configuration;
import androidx.work.Logger;

public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final Configuration mClock;
    public final boolean mEnqueuedJobs;
    public final ComponentName mWorkServiceComponent;

    public SystemJobInfoConverter(Context context, Configuration configuration, boolean enqueuedJobs) {
        this.mClock = configuration;
        // Only the application context's package is used for the component, so any context passed
        // in yields the same name.
        this.mWorkServiceComponent = new ComponentName(context.getApplicationContext(), (Class<?>) SystemJobService.class);
        this.mEnqueuedJobs = enqueuedJobs;
    }
}
