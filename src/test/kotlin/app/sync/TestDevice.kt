package app.sync

import android.content.Context
import androidx.room.Room
import app.core.ResetRepository
import app.data.repo.AppRuleRepositoryImpl
import app.data.repo.EventLogRepositoryImpl
import app.data.repo.OverrideRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.data.repo.UsageSessionRepositoryImpl
import app.mode.ModeController
import app.mode.PreferenceModeStore
import app.prefs.PrefsStore
import app.prefs.RuleStateStore
import app.prefs.SettingsStore
import app.remote.TestNet
import app.themes.PreferencesStore
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase

/**
 * An in-memory database with its repositories, and the mode controller over it, built as
 * app/di/SwitchingProvider builds them. [settings] and [prefs] are the device's stores (a store's
 * file allows one owner); [mainThreadQueries] lets the tests read the database on the main thread.
 */
open class TestDatabase(
    val context: Context,
    val settings: SettingsStore = SettingsStore(context),
    val prefs: PrefsStore = PrefsStore(context),
    mainThreadQueries: Boolean = false,
) {
    val db: HooshyarakDatabase = Room.inMemoryDatabaseBuilder(context, HooshyarakDatabase::class.java)
        .apply { if (mainThreadQueries) allowMainThreadQueries() }.build()
    val profiles = ProfileRepositoryImpl(db.profileDao())
    val rules = AppRuleRepositoryImpl(db, db.appRuleDao(), db.timeWindowDao(), db.globalRuleDao())
    val eventLog = EventLogRepositoryImpl(db.eventLogDao())
    val overrides = OverrideRepositoryImpl(db.overrideDao())
    val usage = UsageSessionRepositoryImpl(db.usageSessionDao())
    val themes by lazy { PreferencesStore(context) }
    val reset by lazy { ResetRepository(db, prefs, settings, themes) }
    val modes by lazy { ModeController(context, PreferenceModeStore(context), reset) }
}

/** The child device's database and sync objects over the device API of [net]. */
class TestDevice(val net: TestNet) : TestDatabase(net.context, net.settings) {
    val state = RuleStateStore(net.context)
    val profileSync = ProfileSyncer(net.deviceApi, profiles, state)
    val rulesMapper = RulePayloadMapper(rules, db)
}
