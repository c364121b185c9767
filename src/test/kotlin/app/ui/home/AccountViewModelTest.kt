package app.ui.home

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.parent.remote.RemoteTestRig

@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
    private val rig = RemoteTestRig()
    private val net = rig.net

    @After
    fun stop() = rig.server.stop()

    @Test
    fun adminAccessIsTheServersAnswerForTheSignedInAccountAndEndsWithTheSession() {
        val vm = AccountViewModel(net.parentApi, net.session)
        runBlocking { net.signIn("09120000040") }
        rig.until { "GET /v1/account/me 200" in net.sent }
        assertFalse(vm.loggedIn.value)

        synchronized(rig.server.routes) { rig.server.routes.users.values.single { it.phone == "09120000040" }.role = "ADMIN" }
        vm.refresh()
        rig.until { vm.loggedIn.value }

        runBlocking { net.auth.logout() }
        rig.until { !vm.loggedIn.value }
    }
}
