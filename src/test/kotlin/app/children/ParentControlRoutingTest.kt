/*
 * Checks that DelegatingWriter routes an override by the current ParentMode. In PARENT mode a
 * LOCK_NOW becomes a command pending for the selected child's device and no row is stored locally.
 * In CHILD mode the same override is written to the local overrides table. The paired child's ids
 * are saved as the selection before the writer is used.
 */
package app.children

import app.mode.ParentMode
import app.model2.Override
import app.model2.Profile
import app.model2.OverrideKind
import app.remote.TestNet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.sync.TestDatabase

@RunWith(RobolectricTestRunner::class)
class ParentControlRoutingTest {
    private val net = TestNet()
    private val local = TestDatabase(net.context, net.settings, mainThreadQueries = true)
    private val modes = local.modes

    @After
    fun stop() = net.server.stop()

    @Test
    fun overridesGoToTheChildsDeviceWhileParentControlIsActiveElseToThisDevice() = runBlocking {
        // A signed-in parent with a selected child whose device is paired.
        val (device, child) = net.pairedChild("09120000031")
        net.selection.saveIds(child.id, device.deviceId)

        val writer = DelegatingWriter(ParentControlPolicy(modes, net.session, net.selection), local.overrides, CommandRepository(net.parentApi, net.selection))
        val profileId = local.profiles.insertProfile(Profile(name = "Sara"))
        // Expires 600_000 ms (ten minutes) ahead, so it still counts as active when
        // getActiveOverrides checks the current time.
        val lock = Override(0, profileId, null, OverrideKind.LOCK_NOW, 0, System.currentTimeMillis() + 600_000L)

        modes.applyMode(ParentMode.PARENT)
        writer.insertEvent(lock)
        assertEquals(listOf("LOCK_NOW"), net.deviceApi.pendingCommands().map { it.type })
        // Zero local rows shows that the parent-mode write went only to the device.
        assertEquals(0, local.overrides.getActiveOverrides(profileId, System.currentTimeMillis()).size)

        // On the child's own device the policy is off: the override stays here.
        modes.applyMode(ParentMode.CHILD)
        writer.insertEvent(lock)
        assertEquals(1, local.overrides.getActiveOverrides(profileId, System.currentTimeMillis()).size)
    }
}
