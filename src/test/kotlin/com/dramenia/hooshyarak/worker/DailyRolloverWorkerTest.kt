/*
 * Checks that DailyRolloverWorker prunes old data from a Robolectric test database. The test seeds
 * usage sessions aged 0, 29 and 31 days, foreground events aged 1 and 31 days, one expired and one
 * live override, and then calls doWork directly. It expects a success result, with only the 31-day
 * rows and the expired override gone. The worker gets its DAOs and settings through its
 * constructor, and WorkerParameters are built by hand, so no WorkManager instance is needed.
 */
package com.dramenia.hooshyarak.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model2.EventLog
import app.model2.EventType
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Profile
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.sync.TestDatabase

@RunWith(RobolectricTestRunner::class)
class DailyRolloverWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun rolloverDropsWhatIsOlderThanTheKeptDays() = runBlocking {
        val device = TestDatabase(context)
        val profileId = device.profiles.insertProfile(Profile(name = "Sara"))
        val usage = device.usage
        val events = device.eventLog
        val overrides = device.overrides
        val now = System.currentTimeMillis()
        // One day in milliseconds: 24 * 60 * 60 = 86,400, and multiplying by the Long 1000L gives
        // 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val today = LocalDate.now()
        // Each session starts age days before now and carries the matching date string. Age 31
        // gives now - 2,678,400,000 ms and today minus 31 days.
        for (age in listOf(0L, 29L, 31L)) usage.insertSession(profileId, "a.game", now - age * day, today.minusDays(age).toString())
        for (age in listOf(1L, 31L)) events.insertEvent(EventLog(timestamp = now - age * day, type = EventType.FOREGROUND))
        // The last time argument is one millisecond before now, so this pause is already over. The
        // LOCK_NOW override below lies a full day ahead.
        overrides.insertEvent(Override(0, profileId, null, OverrideKind.PAUSE_LIMITS, 0, now - 1))
        overrides.insertEvent(Override(0, profileId, null, OverrideKind.LOCK_NOW, 0, now + day))

        // Runs every task on the calling thread, so anything the parameters schedule happens
        // synchronously inside doWork.
        val direct = Executor { it.run() }
        // In order: a random id, empty input, no tags, default extras, run attempt 0, generation
        // 0, the direct executor, an empty coroutine context, a task executor over the same
        // executor, and a factory. The last two are progress and foreground updaters that hand
        // back futures nobody completes.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            EmptyCoroutineContext, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                // Never asked for a worker, because the worker is constructed directly below.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        val worker = DailyRolloverWorker(context, params, usage, events, overrides, device.settings)
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        // The 40-day range covers all three seeded sessions, yet only the ones aged 0 and 29 days
        // are expected to be left.
        assertEquals(2, usage.sumsInRange(profileId, today.minusDays(40).toString(), today.toString()).size)
        assertEquals(1, events.loadById(10).size)
        // Only the LOCK_NOW override, whose time is still ahead, is expected to survive.
        assertEquals(listOf(OverrideKind.LOCK_NOW), overrides.getActiveOverrides(profileId, 0).map { it.type })
        // Closed inside the test body because this class has no @After.
        device.db.close()
    }
}
