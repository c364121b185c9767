package app.sync

import app.enforcement.BlockController
import app.model2.InstalledApp
import app.permission.PermissionChecker
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.service.SuspendHandler
import app.ui.screens.OverlayWindowManager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.util.ReflectionHelpers

/**
 * The rest of the child device's sync graph over [device], built as app/di/SwitchingProvider
 * builds it: the command handler with what it drives, the sync engine and the pairing repository.
 */
class SyncGraph(private val device: TestDevice) {
    private val context = device.net.context
    val modes = device.modes
    private val permissions = PermissionChecker(context)
    private val clockGuard = ClockTamperDetector(device.state, device.eventLog)
    val pins = PinVerifier(device.prefs, PinHasher(), PinLockoutPolicy())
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

    /**
     * Starts WorkManager with [config], as the app starts it. What an earlier test class started in
     * this JVM goes first: WorkManager.initialize would keep its instance, with that class's config.
     */
    fun startWorkManager(config: Configuration) {
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManager.initialize(context, config)
    }
}
