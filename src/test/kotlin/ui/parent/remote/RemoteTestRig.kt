package ui.parent.remote

import android.os.Looper
import app.remote.TestNet
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** A backend stand-in on loopback and the app's network pieces pointed at it (app.remote.TestNet). */
class RemoteTestRig {
    val server = BackendStandIn().start()
    val net = TestNet(server)

    /** Runs the main looper (where viewModelScope works) until [done] holds. */
    fun until(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        fail("condition not reached")
    }
}
