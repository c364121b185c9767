package app.parent

import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.ParentSettingsStore
import app.remote.TestNet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class ControlsViewModelTest {
    private val rig = ParentTestRig()
    private val server = BackendStandIn().start()
    private val net = TestNet(server)
    private val billing = BillingRepository(net.parentApi, ParentSettingsStore(rig.context), BillingGatewayImpl(rig.context), net.auth)

    @After
    fun close() {
        rig.db.close()
        server.stop()
    }

    @Test
    fun theActiveProfilesLimitsAreSavedAndTheFreePlanKeepsBreaksOff() {
        val controls = ControlsViewModel(billing, rig.profiles, rig.rules)
        rig.until { !controls.uiState.value.loading }
        controls.setTotalLimitEnabled(true)
        controls.setTotalLimit(5000)
        controls.setBedtimeEnabled(true)
        // Breaks need a plan that has them: the upgrade prompt shows and they stay off.
        controls.setBreakEnabled(true)
        assertEquals(GroupMode.BREAKS, controls.uiState.value.premiumBlock)
        assertFalse(controls.uiState.value.breakEnabled)

        controls.save()
        rig.until { controls.uiState.value.saved }
        val saved = runBlocking { rig.rules.getGlobalRule(rig.profileId) }!!
        assertEquals(1440, saved.totalDailyLimitMinutes)
        // Bedtime runs across midnight, 21:00 to 07:00.
        assertEquals(21 * 60 to 7 * 60, saved.bedtimeStartMinute to saved.bedtimeEndMinute)
        assertNull(saved.breakEveryMinutes)
    }
}
