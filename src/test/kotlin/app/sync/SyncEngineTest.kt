/*
 * Runs device pairing and SyncEngine end to end against the test server: pairing, rules from a
 * parent, commands, outbox upload, and registering again when the server does not know the device.
 * Each test gets a TestDevice and a SyncGraph over it. pairedChild registers the device and has a
 * parent claim its code, returning the device id and the child. Tests then call syncAll once
 * before syncChanges picks up the parent's later changes.
 */
package app.sync

import app.model2.EventLog
import app.model2.EventType
import app.model2.OverrideKind
import app.model2.RuleMode
import app.prefs.CredentialsStore
import app.remote.TestNet
import com.dramenia.hooshyarak.core.backup.BackupAppRule
import com.dramenia.hooshyarak.remote.dto.ChildDto
import com.dramenia.hooshyarak.remote.dto.PutRulesRequest
import com.dramenia.hooshyarak.remote.dto.SendCommandRequest
import com.dramenia.hooshyarak.sync.dto.RulePayload
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncEngineTest {
    private val net = TestNet()
    private val device = TestDevice(net)
    /**
     * The graph supplies the engine and the pairing repository, both over this same device.
     */
    private val graph = SyncGraph(device)

    @After
    fun stop() {
        device.db.close()
        net.server.stop()
    }

    /** The device registers, a parent signs in, adds a child and claims the device's code. */
    private suspend fun pairedChild(phone: String): Pair<String, ChildDto> {
        // pairDevice registers the device and returns its credentials together with the code a
        // parent must claim.
        val ticket = graph.pairing.pairDevice()
        return ticket.credentials.deviceId to net.claim(phone, ticket.pairingCode)
    }

    @Test
    fun aDeviceWhoseCodeAParentClaimsBecomesPaired() = runBlocking {
        val ticket = graph.pairing.pairDevice()
        // Registering alone does not make the device paired; only the claim does.
        assertFalse(graph.pairing.isPaired())
        net.claim("09120000031", ticket.pairingCode)
        assertTrue(graph.pairing.isPaired())
    }

    @Test
    fun rulesAParentPutsArriveInTheDevicesDatabase() = runBlocking {
        val (_, child) = pairedChild("09120000032")
        // The full sync brings down the child's profile before the parent changes its rules.
        graph.engine.syncAll()
        net.parentApi.putRules(child.id, PutRulesRequest(0, RulePayload(listOf(BackupAppRule("com.game", "BLOCKED", null, emptyList())))))

        graph.engine.syncChanges()

        val profile = device.profiles.getActiveProfile()!!
        // The active profile is linked to the child through its remoteId.
        assertEquals(child.id, profile.remoteId)
        assertEquals(RuleMode.BLOCKED, device.rules.getAppRule(profile.id, "com.game")!!.mode)
    }

    @Test
    fun lockNowAndExtraMinutesAreAppliedAndAcknowledged() = runBlocking {
        val (deviceId, _) = pairedChild("09120000033")
        graph.engine.syncAll()
        net.parentApi.sendCommand(deviceId, SendCommandRequest("LOCK_NOW", JsonObject(emptyMap())))
        // The EXTRA_MINUTES payload names a package and a count of minutes.
        val extra = JsonObject(mapOf("packageName" to JsonPrimitive("com.game"), "minutes" to JsonPrimitive(15)))
        net.parentApi.sendCommand(deviceId, SendCommandRequest("EXTRA_MINUTES", extra))

        graph.engine.syncChanges()

        val profile = device.profiles.getActiveProfile()!!
        val active = device.overrides.getActiveOverrides(profile.id, System.currentTimeMillis())
        // LOCK_NOW carries no package, while EXTRA_MINUTES is tied to com.game.
        assertEquals(setOf(OverrideKind.LOCK_NOW to null, OverrideKind.EXTRA_MINUTES to "com.game"), active.map { it.type to it.packageName }.toSet())
        assertEquals(15, active.single { it.type == OverrideKind.EXTRA_MINUTES }.value)
        // Both commands are reported back to the server as APPLIED.
        assertEquals(listOf("APPLIED", "APPLIED"), net.parentApi.listCommands(deviceId).map { it.status })
    }

    @Test
    fun queuedEventsAndUsageAreUploadedOnceAndLeaveTheOutbox() = runBlocking {
        val (_, child) = pairedChild("09120000034")
        graph.engine.syncAll()
        val profile = device.profiles.getActiveProfile()!!
        val today = LocalDate.now().toString()
        // The session starts two minutes ago and lasts 90,000 ms, so it has ended before the sync
        // runs.
        val start = System.currentTimeMillis() - 120_000L
        device.usage.updateSessionEnd(device.usage.insertSession(profile.id, "com.game", start, today), start + 90_000L)
        device.eventLog.insertEvent(EventLog(timestamp = start, type = EventType.BLOCKED_LAUNCH, packageName = "com.game"))

        graph.engine.syncChanges()
        // A second sync with nothing new must not upload the same rows again.
        graph.engine.syncChanges()

        val outbox = device.db.outboxDao()
        assertTrue(outbox.eventsBatch().isEmpty() && outbox.usageBatch().isEmpty())
        // Only BLOCKED_LAUNCH events are counted, and there must be exactly one, so the second
        // sync did not send it twice.
        assertEquals(listOf("BLOCKED_LAUNCH"), net.parentApi.events(child.id).map { it.type }.filter { it == "BLOCKED_LAUNCH" })
        // 90,000 ms of usage arrives as 90 seconds.
        assertEquals(listOf(90), net.parentApi.usage(child.id, today, today).map { it.durationSeconds })
    }

    @Test
    fun anUnknownDeviceGetsA401AndRegistersAnew() = runBlocking {
        // commit() writes the unknown credentials to disk before the next call reads them.
        CredentialsStore(net.context).prefs.edit().putString("device_id", "ghost").putString("device_secret", "nope").commit()
        // The server answers 401 for these credentials, so no paired status comes back.
        assertEquals(null, graph.pairing.fetchPairedStatus())

        // This registers a new device and stores the new credentials, and the next lines check
        // both.
        val credentials = graph.pairing.refreshDeviceStatus()

        assertNotEquals("ghost", credentials.deviceId)
        assertEquals(credentials, CredentialsStore(net.context).loadCredentials())
        assertFalse(graph.pairing.isPaired())
    }
}
