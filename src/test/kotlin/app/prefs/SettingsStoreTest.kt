/*
 * Writes out-of-range values through SettingsStore.updateSettings, then reads the stored settings
 * back from its flow.
 */
package app.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val store = SettingsStore(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun outOfRangeNumbersAreClamped() = runBlocking {
        store.updateSettings { it.copy(rolloverHour = 20, defaultPerAppLimitMinutes = 2) }
        val settings = store.settings.first()
        // A rollover hour of 20 comes back as 12 and a 2-minute per-app default as 5.
        assertEquals(listOf(12, 5), listOf(settings.rolloverHour, settings.defaultPerAppLimitMinutes))
    }
}
