package app.sync

import android.os.SystemClock
import androidx.datastore.preferences.core.edit
import timber.log.Timber
import app.model2.EventLog
import app.model2.EventType
import app.prefs.RuleStateStore
import app.service.CountRepository
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.TwoLongPrefWriter

/**
 * Detects system time changes that suggest the user is trying to bypass schedule
 * limits by altering the system clock.
 *
 * Each check stores (wallClockMs, elapsedRealtimeMs) and compares how far the wall clock
 * moved since the previous pair with how far elapsed realtime moved. A drift of more
 * than 2 minutes, in either direction, is logged as [EventType.CLOCK_TAMPER_SUSPECTED].
 */
class ClockTamperDetector(
    val store: RuleStateStore,
    val eventLogRepo: CountRepository,
) {
    /**
     * runBlocking holds the constructing thread until the stored offset has been read.
     */
    @Volatile var baselineOffsetMs: Long =
        runBlocking { ReadStoreCoroutine(this@ClockTamperDetector) }

    suspend fun checkForTamper(): Boolean {
        val wall = System.currentTimeMillis()
        val elapsed = SystemClock.elapsedRealtime()
        val snapshot = store.readTamperSnapshot()
        // The new pair is stored before comparing, so each check measures against the previous
        // check; the first check only records a baseline and returns false.
        store.dataStore.edit(TwoLongPrefWriter(wall, elapsed, null) as suspend (MutablePreferences) -> Unit)
        val (prevWall, prevElapsed) = snapshot ?: return false
        val wallDelta = wall - prevWall
        val elapsedDelta = elapsed - prevElapsed
        // Elapsed realtime restarts at zero on reboot, so the previous pair cannot be compared.
        if (elapsedDelta < 0) return false
        // Example: wall clock moved 600000 ms while elapsed moved 300000 ms, so drift is 300000,
        // above 120000, and is flagged.
        val drift = wallDelta - elapsedDelta
        if (abs(drift) > 120_000) {
            Timber.w("Clock moved %d ms against elapsed time", drift)
            val event = EventLog(
                timestamp = wall,
                type = EventType.CLOCK_TAMPER_SUSPECTED,
                details = "driftMs=$drift",
            )
            eventLogRepo.insertEvent(event)
            return true
        }
        return false
    }

    companion object
}
