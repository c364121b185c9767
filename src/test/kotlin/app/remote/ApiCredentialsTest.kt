package app.remote

import android.content.Context
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class ApiCredentialsTest {
    private val server = BackendStandIn().start()
    private val net = TestNet(server)

    @After
    fun stop() = server.stop()

    private suspend fun status(call: suspend () -> Any?): Int? = (runCatching { call() }.exceptionOrNull() as? HttpException)?.code()

    @Test
    fun deviceCallsCarryTheRegisteredDevicesCredentials() = runBlocking {
        val registered = net.deviceApi.registerDevice(RegisterDeviceRequest(model = "Pixel", mode = "CHILD"))
        assertEquals(401, status { net.deviceApi.me() })

        net.context.getSharedPreferences("kids_launcher_credentials", Context.MODE_PRIVATE).edit()
            .putString("device_id", registered.deviceId)
            .putString("device_secret", registered.deviceSecret)
            .commit()
        val me = net.deviceApi.me()
        assertEquals(registered.deviceId, me.deviceId)
        assertFalse(me.paired)
    }

    @Test
    fun parentCallsCarryTheSignedInParentsToken() = runBlocking {
        assertEquals(401, status { net.parentApi.me() })

        net.signIn("09120000001")
        assertEquals("09120000001", net.parentApi.me().phone)
    }
}
