/*
 * Checks that AccountViewModel.loggedIn follows the role the server holds for the signed-in user.
 * The test signs in through a TestNet and changes that user's role in the server's route table,
 * always under a lock on the routes object. After each change it calls refresh and waits for
 * loggedIn to match, then ends by logging out through the auth layer.
 */
package app.ui.home

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.TestNet
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
    private val net = TestNet()

    @After
    fun stop() = net.server.stop()

    @Test
    fun adminAccessIsTheServersAnswerForTheSignedInAccountAndEndsWithTheSession() {
        val vm = AccountViewModel(net.parentApi, net.session)
        runBlocking { net.signIn("09120000040") }
        // Waiting for the account request means the user record for this phone exists before the
        // next line looks it up, and single throws unless exactly one user has that phone.
        waitUntil { "GET /v1/account/me 200" in net.sent }
        val user = synchronized(net.server.routes) { net.server.routes.users.values.single { it.phone == "09120000040" } }
        // The role as it was is kept so it can be put back below, whatever its value.
        val role = user.role
        synchronized(net.server.routes) { user.role = "ADMIN" }
        vm.refresh()
        waitUntil { vm.loggedIn.value }

        // An account that is no admin (any more) gets no inbox.
        synchronized(net.server.routes) { user.role = role }
        vm.refresh()
        waitUntil { !vm.loggedIn.value }

        synchronized(net.server.routes) { user.role = "ADMIN" }
        vm.refresh()
        waitUntil { vm.loggedIn.value }
        // The logout goes through the auth layer and not the view model, which shows that loggedIn
        // also follows the session ending.
        runBlocking { net.auth.logout() }
        waitUntil { !vm.loggedIn.value }
    }
}
