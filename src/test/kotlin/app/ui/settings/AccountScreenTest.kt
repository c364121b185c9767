/*
 * Drives the account settings screen through the parent route host and checks the server's session
 * count at each step. The same phone signs in on another device and then here, so two sessions
 * exist. Signing out the other devices leaves one session, and signing out here leaves none and
 * clears the tokens stored on this device.
 */
package app.ui.settings

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.R
import app.parent.ParentRouteTest
import app.remote.signInElsewhere
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account settings as MainActivity hosts them, on the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest : ParentRouteTest() {
    /**
     * Reads the session count under the routes' lock, the same lock the other tests take before
     * touching the routes.
     */
    private fun sessions() = synchronized(server.routes) { server.routes.sessions.size }

    /**
     * Clicks only a clickable node with this text inside a dialog. This matters because log_out is
     * both the screen's button and the dialog's confirm label.
     */
    private fun confirm(text: Int) =
        rule.onNode(hasText(app.getString(text)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()

    @Test
    fun theAccountSignsOutTheOtherDevicesThenThisOne() {
        val phone = "09120000070"
        server.signInElsewhere(phone)
        signIn(phone)
        assertEquals(2, sessions())
        open("settings/account")

        waitForText(app.getString(R.string.parent_settings_devices_logout_others_title))
        rule.onNodeWithText(app.getString(R.string.parent_settings_devices_logout_others_title)).performClick()
        confirm(R.string.common_confirm)
        waitForText(app.getString(R.string.parent_settings_devices_logout_others_done))
        assertEquals(1, sessions())
        // The snackbar covers the sign-out button until it goes.
        rule.mainClock.advanceTimeBy(10_000)

        rule.onNodeWithText(app.getString(R.string.log_out)).performClick()
        confirm(R.string.log_out)
        // Signed out, the screen offers the sign-in again.
        waitForText(app.getString(R.string.account_send_code))
        assertEquals(0, sessions())
        // Null tokens show that signing out also cleared this device's saved login, not just the
        // server session.
        assertNull(graph.sessionStore.get().loadTokens())
    }
}
