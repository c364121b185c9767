/*
 * Checks HealthCheckWorker's setup warning against a test database's mode controller.
 * Robolectric's settings shadow reports the overlay permission as denied, and the notification
 * manager shadow is used to read what was posted. In child mode, one run is expected to post a
 * notification under NOTIFICATION_ID whose text includes the overlay string. After switching to
 * parent mode, a second run is expected to leave nothing under that id. The database is built per
 * instance and closed in @After.
 */
package com.dramenia.hooshyarak.worker

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.mode.ParentMode
import app.notification.NotificationChannels
import app.permission.PermissionChecker
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import app.sync.TestDatabase

@RunWith(RobolectricTestRunner::class)
class HealthCheckWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val device = TestDatabase(context)
    private val modes = device.modes
    /**
     * The shadow lets the test look up posted notifications by id; it returns null when none is
     * showing.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @After
    fun close() = device.db.close()

    /**
     * Builds a fresh worker with hand-made parameters on every call, so each run sees the current
     * mode and settings. The function is suspend because doWork is awaited here.
     */
    private suspend fun check() {
        // Runs scheduled tasks synchronously on the caller's thread.
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            EmptyCoroutineContext, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                // Never consulted, because the worker is constructed directly.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        // The real PermissionChecker and NotificationChannels read the application context, so
        // they see the shadowed overlay setting.
        val worker = HealthCheckWorker(context, params, modes, PermissionChecker(context), NotificationChannels(context))
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }

    @Test
    fun aChildDeviceMissingSetupGetsOneWarningThatLeavesInParentMode() = runBlocking {
        modes.applyMode(ParentMode.CHILD)
        // The overlay permission is reported as missing, which leaves the child device's setup
        // incomplete.
        ShadowSettings.setCanDrawOverlays(false)

        check()
        val warning = notifications.getNotification(HealthCheckWorker.NOTIFICATION_ID)
        // shadowOf on the notification exposes its content text, which must contain the overlay
        // message from the app's resources.
        assertTrue(shadowOf(warning).contentText.toString().contains(context.getString(com.dramenia.hooshyarak.R.string.health_check_overlay)))

        modes.applyMode(ParentMode.PARENT)
        // Same denied overlay, but in parent mode the earlier warning is expected to be removed.
        check()
        assertEquals(null, notifications.getNotification(HealthCheckWorker.NOTIFICATION_ID))
    }
}
