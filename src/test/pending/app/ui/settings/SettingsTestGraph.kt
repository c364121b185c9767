package app.ui.settings

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingRepository
import app.billing.Entitlements
import app.children.AlertStore
import app.children.AuthRepository
import app.children.PreferenceStore
import app.children.SessionStore
import app.core.AppUsageRepository
import app.core.ResetRepository
import app.data.repo.AppRuleRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.locale.AppLauncher
import app.mode.ModeController
import app.mode.PreferenceModeStore
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.CredentialsStore
import app.prefs.PrefsStore
import app.prefs.SettingsStore
import app.prefs.TicketStore
import app.remote.TestKeyStore
import app.themes.PreferencesStore
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import com.dramenia.hooshyarak.remote.ParentApi
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Retrofit

/**
 * The settings screens' view models built the way app/di/SwitchingProvider2.kt builds them, on an
 * in-memory database. Pending (not compiled) until billing's Entitlements and BillingRepository and
 * the ModeController (which needs the enforcement service) are in the build; the plan is made in
 * one place here (entitlements, billing), to be pointed at billing's own constructors then.
 */
class SettingsTestGraph {
    init {
        TestKeyStore.install()
    }

    val context: Context = ApplicationProvider.getApplicationContext()
    val db: HooshyarakDatabase = Room.inMemoryDatabaseBuilder(context, HooshyarakDatabase::class.java).allowMainThreadQueries().build()
    val profiles = ProfileRepositoryImpl(db.profileDao())
    val rules = AppRuleRepositoryImpl(db, db.appRuleDao(), db.timeWindowDao(), db.globalRuleDao())
    val settings = SettingsStore(context)

    /** The plan as the billing layer reports it: the free plan unless a test sets another. */
    val entitlements = MutableStateFlow(Entitlements(mapOf("maxProfiles" to 1)))
    val billing = BillingRepository(entitlements)

    private val session by lazy { SessionStore(context) }
    private val api by lazy { Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ParentApi::class.java) }
    private val tickets by lazy { TicketStore(context) }
    private val alerts by lazy { AlertStore(context) }
    private val selection by lazy { PreferenceStore(context) }
    private val pins by lazy { PrefsStore(context) }
    private val reset by lazy { ResetRepository(db, pins, settings, PreferencesStore(context)) }
    private val modes by lazy { ModeController(context, PreferenceModeStore(context), reset) }

    fun profilesViewModel() = ProfilesViewModel(context, profiles, rules, billing)

    fun profileViewModel() = ProfileViewModel(billing, profiles, rules)

    fun settingsViewModel() = ParentSettingsViewModel(
        settings, rules, profiles, PinVerifier(pins, PinHasher(), PinLockoutPolicy()), AppLauncher(context, settings), modes,
        AppUsageRepository(reset, modes, session, CredentialsStore(context), selection, alerts, tickets), billing,
        AuthRepository(api, session, selection, alerts, tickets),
    )

    fun close() = db.close()
}
