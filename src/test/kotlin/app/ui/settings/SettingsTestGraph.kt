package app.ui.settings

import androidx.room.Room
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.BillingStore
import app.children.AlertStore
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
import app.prefs.TicketStore
import app.remote.TestNet
import app.themes.PreferencesStore
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import standin.backend.BackendStandIn

/**
 * The settings screens' view models built the way app/di/SwitchingProvider2.kt builds them, on an
 * in-memory database, with the billing layer on the backend stand-in (the free plan). A graph made
 * from [base] is a second device's database with the same stores (their files allow one owner).
 */
class SettingsTestGraph(private val base: SettingsTestGraph? = null) {
    private val server: BackendStandIn = base?.server ?: BackendStandIn().start()
    val net: TestNet = base?.net ?: TestNet(server)
    val context = net.context
    val db: HooshyarakDatabase = Room.inMemoryDatabaseBuilder(context, HooshyarakDatabase::class.java).allowMainThreadQueries().build()
    val profiles = ProfileRepositoryImpl(db.profileDao())
    val rules = AppRuleRepositoryImpl(db, db.appRuleDao(), db.timeWindowDao(), db.globalRuleDao())
    val settings = net.settings
    val billing: BillingRepository = base?.billing ?: BillingRepository(net.parentApi, BillingStore(context), BillingGatewayImpl(context), net.auth)

    private val pins: PrefsStore by lazy { base?.pins ?: PrefsStore(context) }
    private val reset by lazy { ResetRepository(db, pins, settings, PreferencesStore(context)) }
    val pinVerifier by lazy { PinVerifier(pins, PinHasher(), PinLockoutPolicy()) }
    val modes by lazy { ModeController(context, PreferenceModeStore(context), reset) }

    fun profilesViewModel() = ProfilesViewModel(context, profiles, rules, billing)

    fun modeViewModel() = ModeViewModel(pinVerifier, modes)

    fun profileViewModel() = ProfileViewModel(billing, profiles, rules)

    private val wiper by lazy {
        AppUsageRepository(reset, modes, net.session, CredentialsStore(context), net.selection, AlertStore(context), TicketStore(context))
    }

    fun settingsViewModel() = ParentSettingsViewModel(
        settings, rules, profiles, pinVerifier, AppLauncher(context, settings), modes, wiper, billing, net.auth,
    )

    fun aboutViewModel() = SettingsViewModel(modes, wiper)

    fun close() {
        db.close()
        if (base == null) server.stop()
    }
}
