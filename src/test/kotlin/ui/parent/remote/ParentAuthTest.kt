/*
 * Runs HomeViewModel's sign-in flow against the test server. A phone typed in Persian digits gets
 * a code, and the right code stores tokens. A wrong code leaves no tokens and shows the server's
 * error text.
 */
package ui.parent.remote

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.TestNet
import app.remote.waitUntil
import app.sync.TestDatabase

@RunWith(RobolectricTestRunner::class)
class ParentAuthTest {
    private val net = TestNet()
    /**
     * The modes come from a TestDatabase on the same context and settings as the network.
     */
    private val vm = HomeViewModel(net.auth, TestDatabase(net.context, net.settings).modes, net.settings)

    @After
    fun stop() = net.server.stop()

    private fun askForCode(phone: String) {
        vm.onPhoneChange(phone)
        vm.requestOtp()
        // The wait ends when otpSent turns true, so an error on the request would end in a timeout
        // here.
        waitUntil { vm.uiState.value.otpSent }
    }

    private fun enter(code: String) {
        vm.onOtpCodeChange(code)
        vm.verifyOtp()
        waitUntil { !vm.uiState.value.busy }
    }

    @Test
    fun aParentSignsInWithTheCodeTheServerSent() {
        // Persian digits, as a Persian keyboard types them, reach the server as ASCII.
        askForCode("۰۹۱۲۰۰۰۰۰۱۰")
        // The server's code is looked up under the ASCII number, so it exists only if the Persian
        // digits were converted before the request.
        enter(net.server.lastOtp("09120000010")!!)

        assertNull(vm.uiState.value.errorMessage)
        assertNotNull(net.session.loadTokens())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        askForCode("09120000011")
        // "000000" is used unless it happens to be the real code, in which case "111111" is used,
        // so the code sent is always wrong.
        enter("000000".takeIf { it != net.server.lastOtp("09120000011") } ?: "111111")
        // The error text is the server's own code, passed through unchanged.
        assertEquals("INVALID_CODE", vm.uiState.value.errorMessage)
        assertNull(net.session.loadTokens())
    }
}
