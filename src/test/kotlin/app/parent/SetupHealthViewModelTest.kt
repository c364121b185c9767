package app.parent

import android.app.AppOpsManager
import android.os.Process
import app.core.ResetRepository
import app.data.repo.EventLogRepositoryImpl
import app.mode.ModeController
import app.mode.PreferenceModeStore
import app.permission.PermissionChecker
import app.permission.SettingItem
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.PrefsStore
import app.themes.PreferencesStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupHealthViewModelTest {
    private val rig = ParentTestRig()
    private val events = EventLogRepositoryImpl(rig.db.eventLogDao())
    private val prefs = PrefsStore(rig.context)

    @After
    fun close() = rig.db.close()

    @Test
    fun eachPermissionIsCheckedAndUsageAccessCountsOnceGranted() {
        val modes = ModeController(rig.context, PreferenceModeStore(rig.context), ResetRepository(rig.db, prefs, rig.settings, PreferencesStore(rig.context)))
        val health = SetupHealthViewModel(PermissionChecker(rig.context), events, modes, PinVerifier(prefs, PinHasher(), PinLockoutPolicy()))
        rig.until { health.state.value.items.isNotEmpty() }
        assertEquals(SettingItem.entries.toSet(), health.state.value.items.keys)
        val appOps = rig.context.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), rig.context.packageName, AppOpsManager.MODE_ERRORED)
        health.refresh()
        assertTrue(SettingItem.USAGE_ACCESS in health.state.value.incomplete)
        // Something is still missing, so no all-clear is logged.
        assertFalse(runBlocking { events.loadById(10) }.any { it.details == "SETUP_HEALTH_OK" })

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), rig.context.packageName, AppOpsManager.MODE_ALLOWED)
        health.refresh()
        assertFalse(SettingItem.USAGE_ACCESS in health.state.value.incomplete)
    }
}
