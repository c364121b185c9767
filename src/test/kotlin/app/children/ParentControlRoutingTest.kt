package app.children

import androidx.room.Room
import app.core.ResetRepository
import app.data.repo.OverrideRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.mode.ModeController
import app.mode.ParentMode
import app.mode.PreferenceModeStore
import app.model2.Override
import app.model2.Profile
import app.model2.OverrideKind
import app.prefs.CredentialsStore
import app.prefs.PrefsStore
import app.remote.TestNet
import app.themes.PreferencesStore
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class ParentControlRoutingTest {
    private val server = BackendStandIn().start()
    private val net = TestNet(server)
    private val db = Room.inMemoryDatabaseBuilder(net.context, HooshyarakDatabase::class.java).allowMainThreadQueries().build()
    private val modes = ModeController(
        net.context, PreferenceModeStore(net.context),
        ResetRepository(db, PrefsStore(net.context), net.settings, PreferencesStore(net.context)),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun overridesGoToTheChildsDeviceWhileParentControlIsActiveElseToThisDevice() = runBlocking {
        // A signed-in parent with a selected child whose device is paired.
        net.signIn("09120000031")
        val device = net.deviceApi.registerDevice(RegisterDeviceRequest(mode = "CHILD"))
        CredentialsStore(net.context).prefs.edit()
            .putString("device_id", device.deviceId).putString("device_secret", device.deviceSecret).commit()
        val child = net.parentApi.createChild(CreateChildRequest(displayName = "Sara"))
        net.parentApi.claimPairing(ClaimPairingRequest(code = device.pairingCode, childId = child.id))
        net.selection.saveIds(child.id, device.deviceId)

        val local = OverrideRepositoryImpl(db.overrideDao())
        val writer = DelegatingWriter(ParentControlPolicy(modes, net.session, net.selection), local, CommandRepository(net.parentApi, net.selection))
        val profileId = ProfileRepositoryImpl(db.profileDao()).insertProfile(Profile(name = "Sara"))
        val lock = Override(0, profileId, null, OverrideKind.LOCK_NOW, 0, System.currentTimeMillis() + 600_000L)

        modes.applyMode(ParentMode.PARENT)
        writer.insertEvent(lock)
        assertEquals(listOf("LOCK_NOW"), net.deviceApi.pendingCommands().map { it.type })
        assertEquals(0, local.getActiveOverrides(profileId, System.currentTimeMillis()).size)

        // On the child's own device the policy is off: the override stays here.
        modes.applyMode(ParentMode.CHILD)
        writer.insertEvent(lock)
        assertEquals(1, local.getActiveOverrides(profileId, System.currentTimeMillis()).size)
    }
}
