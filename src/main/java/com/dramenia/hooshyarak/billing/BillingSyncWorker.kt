/*
 * Runs as a Hilt-injected WorkManager job that checks the billing session, refreshes billing
 * status when a session exists, and then logs the first store value; both returns report success.
 */
package com.dramenia.hooshyarak.billing

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.billing.BillingRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first as awaitFirst
import timber.log.Timber as Logger

@HiltWorker
class BillingSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val billing: BillingRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Suspends until the session flow emits once; a false value finishes as success, so
        // WorkManager does not retry the job.
        if (!billing.sessionFlow.awaitFirst()) {
            return Result.success()
        }

        // A failed refresh is only logged; the worker still succeeds
        runCatching {
            billing.refreshBillingStatus()
        }.onFailure {
            Logger.w(it)
        }

        Logger.i(billing.storeFlow.awaitFirst().toString())
        return Result.success()
    }
}
