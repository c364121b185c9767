package app.sync

import app.model2.Profile
import app.prefs.DeviceProfileState
import app.remote.TestNet
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class ProfileSyncerTest {
    private val server = BackendStandIn().start()
    private val net = TestNet(server)
    private val device = TestDevice(net)

    @After
    fun stop() {
        device.db.close()
        server.stop()
    }

    @Test
    fun theChildAParentPairsArrivesAsTheActiveProfile() = runBlocking {
        val registered = device.register()
        net.signIn("09120000021")
        val child = net.parentApi.createChild(CreateChildRequest("Sara", "7-9"))
        net.parentApi.claimPairing(ClaimPairingRequest(registered.pairingCode, child.id))

        device.profileSync.fetchProfiles()

        val active = device.profiles.getActiveProfile()!!
        assertEquals(listOf("Sara", "7-9", child.id), listOf(active.name, active.ageGroup, active.remoteId))
        assertEquals(setOf(child.id), device.state.readAssignedProfileIds())
    }

    @Test
    fun aPinOutranksASchedulingWindowWhichOutranksTheDefault() = runBlocking {
        val a = device.profiles.insertProfile(Profile(name = "A", remoteId = "a"))
        val b = device.profiles.insertProfile(Profile(name = "B", remoteId = "b"))
        device.state.writeAssignedProfileIds(setOf("a", "b"))
        // 6 May 2024 is a Monday, bit 2 of the days mask; the window runs 14:00 to 15:00.
        val monday = ZonedDateTime.of(2024, 5, 6, 14, 30, 0, 0, ZoneId.systemDefault())
        val windows = """[{"profileId":"b","daysMask":4,"startMinute":840,"endMinute":900,"priority":0}]"""
        val scheduled = DeviceProfileState(null, "a", "SCHEDULED", null, 0L, windows)
        device.state.writeActiveProfile(scheduled)

        device.profileSync.resolveActiveProfile(monday.withHour(16), false)
        assertEquals(a, device.profiles.getActiveProfile()!!.id)
        device.profileSync.resolveActiveProfile(monday, false)
        assertEquals(b, device.profiles.getActiveProfile()!!.id)

        device.state.writeActiveProfile(scheduled.copy(pinnedProfileId = "a", pinnedUntilMs = monday.plusMinutes(5).toInstant().toEpochMilli()))
        device.profileSync.resolveActiveProfile(monday, false)
        assertEquals(a, device.profiles.getActiveProfile()!!.id)
    }
}
