package ui.parent.remote

import androidx.room.Room
import app.core.ResetRepository
import app.mode.ModeController
import app.mode.PreferenceModeStore
import app.prefs.PrefsStore
import app.themes.PreferencesStore
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParentAuthTest {
    private val rig = RemoteTestRig()
    private val net = rig.net
    private val modes = ModeController(
        net.context, PreferenceModeStore(net.context),
        ResetRepository(Room.inMemoryDatabaseBuilder(net.context, HooshyarakDatabase::class.java).build(), PrefsStore(net.context), net.settings, PreferencesStore(net.context)),
    )
    private val vm = HomeViewModel(net.auth, modes, net.settings)

    @After
    fun stop() = rig.server.stop()

    private fun askForCode(phone: String) {
        vm.onPhoneChange(phone)
        vm.requestOtp()
        rig.until { vm.uiState.value.otpSent }
    }

    private fun enter(code: String) {
        vm.onOtpCodeChange(code)
        vm.verifyOtp()
        rig.until { !vm.uiState.value.busy }
    }

    @Test
    fun aParentSignsInWithTheCodeTheServerSent() {
        // Persian digits, as a Persian keyboard types them, reach the server as ASCII.
        askForCode("۰۹۱۲۰۰۰۰۰۱۰")
        enter(rig.server.lastOtp("09120000010")!!)

        assertNull(vm.uiState.value.errorMessage)
        assertNotNull(net.session.loadTokens())
    }

    @Test
    fun aWrongOrExpiredCodeIsRefusedWithTheServersMessage() {
        askForCode("09120000011")
        enter("000000".takeIf { it != rig.server.lastOtp("09120000011") } ?: "111111")
        assertEquals("INVALID_CODE", vm.uiState.value.errorMessage)

        val code = rig.server.lastOtp("09120000011")!!
        synchronized(rig.server.routes) { rig.server.routes.otps["09120000011"] = code to Instant.now().minusSeconds(1) }
        enter(code)
        assertEquals("CODE_EXPIRED", vm.uiState.value.errorMessage)
        assertNull(net.session.loadTokens())
    }
}
