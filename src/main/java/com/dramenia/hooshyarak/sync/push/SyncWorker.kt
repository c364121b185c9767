package com.dramenia.hooshyarak.sync.push

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sync.SyncEngine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * The child device's periodic sync (unique work "sync_poll", every 15 minutes), scheduled by
 * SyncModeRunner in child modes only and cancelled in the others. Each run pushes what changed
 * and pulls commands; a failed run is retried with WorkManager's backoff.
 */
@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val engine: SyncEngine,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return engine.pushNow().fold(
            onSuccess = { Result.success() },
            onFailure = {
                Timber.w(it, "Periodic sync failed")
                Result.retry()
            },
        )
    }
}
