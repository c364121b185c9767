package com.dramenia.hooshyarak.remote

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.children.AlertNotifier
import app.children.AlertStore
import app.children.SessionStore

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.Instant

/**
 * Fetches the event log of every child from the backend and raises a local notification
 * for the parent for each event newer than the last one reported.
 *
 * A timestamp cursor keeps it from re-notifying on events it has already reported.
 */
@HiltWorker
class ParentAlertWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val api: ParentApi,
    private val tokens: SessionStore,
    private val notifier: AlertNotifier,
    private val alertCursor: AlertStore,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (!tokens.hasTokens()) return Result.success()
        // Any failure reports success, so WorkManager never retries; the next scheduled run tries
        // again.
        return runCatching {
            val children = api.children()
            val cursor = alertCursor.prefs.value.getLong(LAST_ALERTED, 0L)
            var newest = cursor
            children.forEach { child ->
                api.events(child.id).forEach { e ->
                    val at = runCatching { Instant.parse(e.timestamp).toEpochMilli() }.getOrDefault(0L)
                    // Checked against the cursor read at start, not newest, so every child's
                    // events are judged alike; unparsable timestamps become 0 and never notify.
                    if (at > cursor) {
                        val detail = e.packageName?.let { " · $it" }.orEmpty()
                        notifier.showNotification(e.id.hashCode(), child.displayName, "${e.type}$detail")
                        newest = maxOf(newest, at)
                    }
                }
            }
            // Saved only after every child loads; a throw skips this, so the next run repeats
            // these notifications.
            if (newest > cursor) alertCursor.prefs.value.edit().putLong(LAST_ALERTED, newest).apply()
            Result.success()
        }.getOrDefault(Result.success())
    }

    companion object {
        private const val LAST_ALERTED = "last_alert_epoch_ms"
    }
}
