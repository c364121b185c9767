package app.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialsStoreTest {
    @Test
    fun onlyCompleteCredentialsAreLoaded() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val prefs = ctx.getSharedPreferences("kids_launcher_credentials", Context.MODE_PRIVATE)
        prefs.edit().putString("device_id", "dev-1").commit()
        assertNull(CredentialsStore(ctx).loadCredentials())
        prefs.edit().putString("device_secret", "s3cret").commit()
        assertEquals(Credentials(deviceId = "dev-1", deviceSecret = "s3cret"), CredentialsStore(ctx).loadCredentials())
    }
}
