package app.core

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.repo.ProfileRepositoryImpl
import app.model2.AppearanceState
import app.model2.Profile
import app.prefs.PrefsStore
import app.prefs.SettingsStore
import app.themes.PreferencesStore
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetRepositoryTest {
    @Test
    fun resetWipesTheDatabasePinSettingsAndTheme() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = Room.databaseBuilder(context, HooshyarakDatabase::class.java, "kids_launcher.db").build()
        val profiles = ProfileRepositoryImpl(db.profileDao())
        val pins = PrefsStore(context)
        val settings = SettingsStore(context)
        val themes = PreferencesStore(context)
        profiles.insertProfile(Profile(name = "Sara"))
        pins.saveRecoveryHash("hash")
        settings.updateSettings { it.copy(language = AppearanceState.ENGLISH) }
        themes.setSelectedThemeId(1, "forest")

        ResetRepository(db, pins, settings, themes).reset()

        assertEquals(emptyList<Profile>(), profiles.clearSessions())
        assertNull(pins.getPrefs().getString(PrefsStore.KEY_RECOVERY_HASH, null))
        assertEquals(AppearanceState.PERSIAN, settings.settings.first().language)
        assertNull(themes.selectedThemeId(1).first())
        db.close()
    }
}
