/*
 * Starts the enforcement service in the foreground, or schedules a restart through an alarm. The
 * alarm fires a broadcast to RestartReceiver after the delay has passed.
 */
package app.enforcement

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.dramenia.hooshyarak.service.EnforcementService
import com.dramenia.hooshyarak.service.RestartReceiver
import timber.log.Timber

object ServiceRestarter {
    fun scheduleRestart(context: Context, delayMs: Long) {
        // The explicit component and custom action target only RestartReceiver.
        val intent = Intent(context, RestartReceiver::class.java).apply {
            action = "com.dramenia.hooshyarak.action.RESTART_ENFORCEMENT"
        }
        // One-shot means the PendingIntent can be sent only once, and immutable means the receiver
        // cannot alter the intent.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        // A fixed request code gives every call the same PendingIntent identity.
        val pending = PendingIntent.getBroadcast(
            context.applicationContext,
            40481,
            intent,
            flags
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Elapsed realtime keeps counting during sleep and ignores wall-clock changes, so a
        // delayMs of 5000 fires about five seconds from now.
        val triggerAt = SystemClock.elapsedRealtime() + delayMs
        // This alarm wakes the device and may fire during Doze, though its timing is not exact.
        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pending)
    }

    fun startEnforcementService(context: Context) {
        try {
            // Starting a foreground service can throw, for example when background starts are
            // restricted.
            context.startForegroundService(Intent(context, EnforcementService::class.java))
        } catch (throwable: Throwable) {
            Timber.w(throwable, "Enforcement service could not be started")
            // Fall back to an alarm that restarts the service later
            try {
                // The retry comes 5 seconds later, and a failure here is only logged, so this
                // method does not throw.
                scheduleRestart(context, 5_000L)
            } catch (inner: Throwable) {
                Timber.w(inner, "Enforcement restart could not be scheduled")
            }
        }
    }
}
