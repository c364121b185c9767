/*
 * Builds or clears the single setup-health notification. The worker reads which permission and
 * setting checks are granted, and it reports a kind only when the device is in an active mode and
 * that kind's entry in the map is false. When the missing list is non-empty, it posts one warning
 * that lists one line per missing kind and, when the package has a launch intent, opens the app
 * when tapped. When the list is empty, it cancels that notification. Every outcome returns
 * success, so WorkManager never retries this work.
 */
package com.dramenia.hooshyarak.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.health.HealthCheckKind
import app.mode.ModeController
import app.notification.NotificationChannels
import app.permission.PermissionChecker
import com.dramenia.hooshyarak.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

/**
 * The setup-health check (unique work "health_check", every 15 minutes, from HooshyarakApp). On a
 * device in an enforcing mode it checks the permissions and settings that enforcement needs and
 * keeps one notification that lists the missing ones; with nothing missing, or in another mode,
 * that notification goes away.
 */
@HiltWorker
class HealthCheckWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val modeManager: ModeController,
    private val permissions: PermissionChecker,
    private val channels: NotificationChannels,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without a NotificationManager there is nothing to post or cancel, so the run ends as a
        // success rather than a retry.
        val manager = applicationContext.getSystemService(NotificationManager::class.java) ?: return Result.success()
        val granted = permissions.checkAll()
        // Outside an active mode the list stays empty, so the cancel below removes any warning
        // left from an earlier run.
        val missing = if (modeManager.isActiveMode(modeManager.modeFlow.first())) {
            // Only an explicit false counts as missing; a kind absent from the map gives null and
            // is not reported.
            HealthCheckKind.entries.filter { granted[it.item] == false }
        } else {
            emptyList()
        }
        if (missing.isEmpty()) {
            manager.cancel(NOTIFICATION_ID)
            return Result.success()
        }
        // Lines follow enum order, so a device missing ACCESSIBILITY and OVERLAY gets two lines,
        // accessibility first.
        val text = missing.joinToString("\n") { applicationContext.getString(messageOf(it)) }
        // This can be null, and the builder then gets no content intent.
        val open = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        val notification = NotificationCompat.Builder(applicationContext, channels.setupHealth())
            .setSmallIcon(android.R.drawable.stat_sys_warning)
            .setContentTitle(applicationContext.getString(R.string.health_status_risky_title))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setOnlyAlertOnce(true)
            .apply {
                if (open != null) {
                    // Request code 0 and the fixed intent mean that each run builds the same
                    // immutable PendingIntent.
                    setContentIntent(PendingIntent.getActivity(applicationContext, 0, open, PendingIntent.FLAG_IMMUTABLE))
                }
            }
            .build()
        // Reusing one id replaces the earlier warning, and setOnlyAlertOnce keeps the repeat posts
        // from sounding again.
        manager.notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    /**
     * This is an exhaustive when over the enum, so a new HealthCheckKind will not compile until it
     * gets a message string here.
     */
    private fun messageOf(kind: HealthCheckKind): Int = when (kind) {
        HealthCheckKind.ACCESSIBILITY -> R.string.health_check_accessibility
        HealthCheckKind.USAGE_ACCESS -> R.string.health_check_usage
        HealthCheckKind.OVERLAY -> R.string.health_check_overlay
        HealthCheckKind.NOTIFICATIONS -> R.string.health_check_notifications
        HealthCheckKind.DEFAULT_HOME -> R.string.health_check_home
        HealthCheckKind.DEVICE_ADMIN -> R.string.health_check_admin
        HealthCheckKind.BATTERY_OPTIMIZATION -> R.string.health_check_battery
    }

    companion object {
        /**
         * notify and cancel both use this id, so they always act on the same notification.
         */
        const val NOTIFICATION_ID = 19230
    }
}
