package com.dramenia.hooshyarak.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.service.CountRepository
import app.service.EventRepository
import app.service.ProfileRepository
import app.service.SettingsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * The daily rollover (unique work "daily_rollover", once a day, from HooshyarakApp). The usage day
 * begins at the rollover hour; what lies before the kept days goes: usage sessions by their day
 * key, the event log by time, and the overrides that have expired. Thirty days are kept, the
 * longest range that the reports show.
 */
@HiltWorker
class DailyRolloverWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val usageRepo: ProfileRepository,
    private val eventLogRepo: CountRepository,
    private val overridesRepo: EventRepository,
    private val settingsRepo: SettingsRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runCatching {
        val now = System.currentTimeMillis()
        val rolloverHour = settingsRepo.settings.first().rolloverHour
        val time = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault())
        val today = (if (time.hour < rolloverHour) time.minusDays(1) else time).toLocalDate()
        usageRepo.deleteOlderThan(today.minusDays(KEPT_DAYS - 1).toString())
        eventLogRepo.deleteOlderThan(now - KEPT_DAYS * DAY_MS)
        overridesRepo.deleteExpiredOverrides(now)
    }.fold(
        onSuccess = { Result.success() },
        onFailure = {
            Timber.w(it, "Daily rollover failed")
            Result.retry()
        },
    )

    companion object {
        const val KEPT_DAYS = 30L
        private const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
