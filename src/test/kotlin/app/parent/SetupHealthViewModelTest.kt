/*
 * Checks that SetupHealthViewModel reports one item per SettingItem entry, and that its incomplete
 * set follows the usage-access app-op, which is flipped through Robolectric's AppOpsManager shadow
 * between refresh calls. Its event log is the rig's, so the absence of an all-clear entry can be
 * read back from the database.
 */
package app.parent

import android.app.AppOpsManager
import android.os.Process
import app.permission.PermissionChecker
import app.permission.SettingItem
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class SetupHealthViewModelTest {
    private val rig = ParentTestRig()
    private val events = rig.eventLog

    @After
    fun close() = rig.db.close()

    @Test
    fun eachPermissionIsCheckedAndUsageAccessCountsOnceGranted() {
        val health = SetupHealthViewModel(PermissionChecker(rig.context), events, rig.modes, PinVerifier(rig.prefs, PinHasher(), PinLockoutPolicy()))
        // The first check fills the items off the test's thread, so the looper runs until the map
        // is non-empty.
        waitUntil { health.state.value.items.isNotEmpty() }
        assertEquals(SettingItem.entries.toSet(), health.state.value.items.keys)
        val appOps = rig.context.getSystemService(AppOpsManager::class.java)
        // An errored mode for this app's uid and package makes usage access count as not granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), rig.context.packageName, AppOpsManager.MODE_ERRORED)
        health.refresh()
        assertTrue(SettingItem.USAGE_ACCESS in health.state.value.incomplete)
        // Something is still missing, so no all-clear is logged.
        assertFalse(runBlocking { events.loadById(10) }.any { it.details == "SETUP_HEALTH_OK" })

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), rig.context.packageName, AppOpsManager.MODE_ALLOWED)
        // refresh re-reads the permission state, so the newly allowed mode takes usage access out
        // of incomplete.
        health.refresh()
        assertFalse(SettingItem.USAGE_ACCESS in health.state.value.incomplete)
    }
}
