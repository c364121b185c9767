/*
 * Uses GraphApp as the Robolectric application. Its generatedComponent hands out an entry point
 * that the test fills in, so any code that reaches the graph through Hilt's component manager gets
 * a child-mode controller, a credentials store and the paired child's API on the test server. The
 * test invokes HomeActionLambda for a daily-limit block of a game and expects the requested flag
 * to be set. It then polls the parent side of the server for exactly one 15-minute request for
 * that package. The server is stopped in @After.
 */
package launcher

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.enforcement.AppEntryPoint
import app.model2.BlockReason
import app.mode.ParentMode
import app.prefs.CredentialsStore
import app.remote.TestNet
import app.ui.screens.OverlayReason
import com.dramenia.hooshyarak.sync.HooshyarakApi
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.sync.TestDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = OverlayTimeRequestTest.GraphApp::class)
class OverlayTimeRequestTest {
    /** An application whose component holds the entry point, as Hilt's component manager hands it out. */
    class GraphApp : Application(), GeneratedComponentManager<Any> {
        /**
         * Assigned inside the test before anything asks for the component; reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var entryPoint: AppEntryPoint
        override fun generatedComponent(): Any = entryPoint
    }

    /**
     * Joins AppEntryPoint with Hilt's GeneratedComponent marker, so one object can be returned as
     * the component.
     */
    interface Component : AppEntryPoint, GeneratedComponent

    private val net = TestNet()

    @After
    fun stop() = net.server.stop()

    @Test
    fun theOverlaysUnblockButtonAsksTheParentForFifteenMinutes() = runBlocking {
        // Registers this device as a paired child on the test server, so its device API can send
        // requests.
        net.pairedChild("09120000032")
        // Shares the test server's settings with the mode controller.
        val modes = TestDatabase(net.context, net.settings).modes
        modes.applyMode(ParentMode.CHILD)
        (net.context as GraphApp).entryPoint = object : Component {
            override val modeController = modes
            override val credentialsStore = CredentialsStore(net.context)
            // Returns the same device API on every get().
            override val apiProvider = Provider<HooshyarakApi> { net.deviceApi }
        }
        // A Compose state the action sets once the request is made; it is read directly below.
        val requested = mutableStateOf(false)

        // The block overlay's temporary-unblock button, built as BlockOverlayScreen builds it.
        HomeActionLambda(net.context, OverlayReason(BlockReason.DAILY_LIMIT_REACHED, null, "com.example.game"), requested, 3)()

        assertTrue(requested.value)
        var sent = emptyList<Pair<String, Int>>()
        // The request is sent asynchronously. This polls up to 100 times, 50 ms apart (about 5 s),
        // and stops at the first non-empty list.
        for (i in 1..100) {
            sent = net.parentApi.timeRequests().map { it.packageName to it.requestedMinutes }
            if (sent.isNotEmpty()) break
            Thread.sleep(50)
        }
        // Exactly one request: the blocked package, asking for 15 minutes.
        assertEquals(listOf("com.example.game" to 15), sent)
    }
}
