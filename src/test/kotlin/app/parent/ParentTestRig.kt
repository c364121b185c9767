package app.parent

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.repo.AppRuleRepositoryImpl
import app.data.repo.OverrideRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.model2.InstalledApp
import app.model2.Profile
import app.prefs.SettingsStore
import app.service.SuspendHandler
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The repositories the parent screens' view models are built from, over one in-memory database. */
class ParentTestRig(vararg apps: InstalledApp) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: HooshyarakDatabase = Room.inMemoryDatabaseBuilder(context, HooshyarakDatabase::class.java).build()
    val profiles = ProfileRepositoryImpl(db.profileDao())
    val rules = AppRuleRepositoryImpl(db, db.appRuleDao(), db.timeWindowDao(), db.globalRuleDao())
    val overrides = OverrideRepositoryImpl(db.overrideDao())
    val settings = SettingsStore(context)
    /** The device's installed apps as the app catalog reports them. */
    val catalog = object : SuspendHandler {
        override suspend fun handle(): List<InstalledApp> = apps.toList()
    }
    val profileId: Long = runBlocking { profiles.insertProfile(Profile(name = "Sara", isActive = true)) }

    /** Runs the main looper (where viewModelScope works) until [done] holds. */
    fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        fail("condition not reached")
    }
}
