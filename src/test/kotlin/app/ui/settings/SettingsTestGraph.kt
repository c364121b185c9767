package app.ui.settings

import app.children.AlertStore
import app.core.AppUsageRepository
import app.locale.AppLauncher
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.CredentialsStore
import app.prefs.PrefsStore
import app.prefs.TicketStore
import app.remote.TestNet
import app.sync.TestDatabase

/**
 * The settings screens' view models built the way app/di/SwitchingProvider2.kt builds them, on an
 * in-memory database, with the billing layer on the backend stand-in (the free plan). A graph made
 * from [base] is a second device's database with the same stores (their files allow one owner).
 */
class SettingsTestGraph(private val base: SettingsTestGraph? = null, val net: TestNet = base?.net ?: TestNet()) :
    TestDatabase(net.context, net.settings, base?.prefs ?: PrefsStore(net.context), mainThreadQueries = true) {
    val billing = net.billing
    val pinVerifier by lazy { PinVerifier(prefs, PinHasher(), PinLockoutPolicy()) }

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
        if (base == null) net.server.stop()
    }
}
