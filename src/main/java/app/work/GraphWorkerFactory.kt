/*
 * Creates WorkManager workers by class name, taking each worker's dependencies from providers on
 * the singleton component. createWorker compares the requested name with five known worker
 * classes. It calls the matching providers' get() at creation time and passes WorkManager's
 * context and parameters through unchanged.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di.SingletonComponentImpl2
import com.dramenia.hooshyarak.billing.BillingSyncWorker
import com.dramenia.hooshyarak.remote.ParentAlertWorker
import com.dramenia.hooshyarak.sync.push.SyncWorker
import com.dramenia.hooshyarak.worker.DailyRolloverWorker
import com.dramenia.hooshyarak.worker.HealthCheckWorker

/**
 * Builds the app's @HiltWorker workers with their dependencies from the graph (what hilt-work's
 * HiltWorkerFactory does with the generated assisted factories). A class it doesn't know returns
 * null, and WorkManager falls back to its own reflective factory.
 */
class GraphWorkerFactory(private val component: SingletonComponentImpl2) : WorkerFactory() {
    /**
     * Matching is by exact fully qualified name. Enqueued work keeps the worker class name it was
     * stored with, so after a worker class is renamed or moved, its old work lands in the else
     * branch.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        // Each get() runs every time a worker is created. Whether it returns a shared instance or
        // a new one depends on that provider's binding in the component.
        DailyRolloverWorker::class.java.name -> DailyRolloverWorker(
            appContext, workerParameters,
            component.profileRepositoryProvider.get(), component.countRepositoryProvider.get(),
            component.eventRepositoryProvider.get(), component.settingsRepositoryProvider.get())
        HealthCheckWorker::class.java.name -> HealthCheckWorker(
            appContext, workerParameters,
            component.modeControllerProvider.get(), component.permissionCheckerProvider.get(),
            component.notificationChannelsProvider.get())
        SyncWorker::class.java.name -> SyncWorker(appContext, workerParameters, component.syncEngineProvider.get())
        BillingSyncWorker::class.java.name -> BillingSyncWorker(
            appContext, workerParameters, component.billingRepositoryProvider.get())
        // These are positional constructor calls, so the order of the providers must follow each
        // worker's parameters. Two providers of the same type swapped would still compile.
        ParentAlertWorker::class.java.name -> ParentAlertWorker(
            appContext, workerParameters,
            component.parentApiProvider.get(), component.sessionStoreProvider.get(),
            component.alertNotifierProvider.get(), component.alertStoreProvider.get())
        else -> null
    }
}
