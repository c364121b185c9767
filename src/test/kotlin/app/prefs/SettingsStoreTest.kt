package app.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model2.AppearanceState
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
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
    fun updatedSettingsAreReadBack() = runBlocking {
        store.updateSettings {
            it.copy(
                language = AppearanceState.ENGLISH, theme = Theme.DARK, strictness = BehaviourOption.STRICT_FASTING,
                calendarType = CalendarType.GREGORIAN, weekendDays = setOf(5, 6), defaultPerAppLimitMinutes = 45,
                allRestrictionsDisabled = true, backendUrl = "http://127.0.0.1:8080/",
            )
        }
        val s = store.settings.first()
        assertEquals(
            listOf(AppearanceState.ENGLISH, Theme.DARK, BehaviourOption.STRICT_FASTING, CalendarType.GREGORIAN, setOf(5, 6), 45, true, "http://127.0.0.1:8080"),
            listOf(s.language, s.theme, s.strictness, s.calendarType, s.weekendDays, s.defaultPerAppLimitMinutes, s.allRestrictionsDisabled, s.backendUrl),
        )
    }

    @Test
    fun outOfRangeNumbersAreClampedAndRetiredServersFallBack() = runBlocking {
        store.updateSettings { it.copy(rolloverHour = 20, defaultPerAppLimitMinutes = 2, backendUrl = "http://backend.example:44443") }
        val settings = store.settings.first()
        assertEquals(listOf(12, 5), listOf(settings.rolloverHour, settings.defaultPerAppLimitMinutes))
        assertEquals("https://app.example", settings.backendUrl)
    }
}
