package app.sync

import app.core.ResetRepository
import app.enforcement.BlockController
import app.mode.ModeController
import app.mode.PreferenceModeStore
import app.model2.InstalledApp
import app.permission.PermissionChecker
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.prefs.PrefsStore
import app.service.SuspendHandler
import app.themes.PreferencesStore
import app.ui.screens.OverlayWindowManager

/**
 * The rest of the child device's sync graph over [device], built as app/di/SwitchingProvider
 * builds it: the command handler with what it drives, the sync engine and the pairing repository.
 */
class SyncGraph(private val device: TestDevice) {
    private val context = device.net.context
    private val prefs = PrefsStore(context)
    val modes = ModeController(context, PreferenceModeStore(context), ResetRepository(device.db, prefs, device.net.settings, PreferencesStore(context)))
    private val permissions = PermissionChecker(context)
    private val clockGuard = ClockTamperDetector(device.state, device.eventLog)
    val pins = PinVerifier(prefs, PinHasher(), PinLockoutPolicy())
    val blocker = BlockController(
        context, device.rules, device.usage, device.overrides, device.profiles, device.eventLog, device.net.settings,
        OverlayWindowManager(context), clockGuard, pins, modes, permissions,
    )
    private val commands = CommandHandler(device.overrides, device.profiles, device.profileSync, pins, blocker, device.net.settings)

    /** This device's installed apps; the app's own local catalog source is not in the tree. */
    private val catalog = object : SuspendHandler {
        override suspend fun handle() = listOf(InstalledApp("com.game", "Game", false))
    }

    val engine = SyncEngine(
        device.net.deviceApi, device.state, device.db.outboxDao(), device.rulesMapper, commands, clockGuard,
        device.usage, device.eventLog, device.profiles, device.profileSync, catalog, permissions,
    )
    val pairing = DevicePairingRepository(device.net.deviceApi, CredentialsStore(context), InstallIdStore(context), modes, device.profiles, device.rulesMapper)
}
