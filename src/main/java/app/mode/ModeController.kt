package app.mode

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.MutablePreferences
import app.core.ResetRepository
import com.dramenia.hooshyarak.service.AdminReceiver
import com.dramenia.hooshyarak.service.EnforcementService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ModeController(
  private val context: Context,
  private val modeStore: ModeSource,
  private val cleaner: ResetRepository,
) {

  /**
   * Holds UNSET until the store's first emission, and UNSET is not an enforcing mode.
   */
  private val modeState = MutableStateFlow(ParentMode.UNSET)
  val modeHolder = modeState.asStateFlow()

  /** Mirrors the persisted needs-wizard flag. */
  private val wizardBusyState = MutableStateFlow(false)
  val wizardBusyHolder = wizardBusyState.asStateFlow()

  /** Wizard progress, mirrored from the store. */
  private val wizardProgressState = MutableStateFlow(
    SemanticsState(
      false,
      "WELCOME",
      0L,
      "",
      "4-6",
      "BOY",
      null,
      null,
      null,
    ),
  )

  val wizardProgressHolder = wizardProgressState.asStateFlow()

  /** In-memory only; not restored after a process restart. */
  private val pendingState = MutableStateFlow(false)
  val pendingHolder = pendingState.asStateFlow()

  /** Enforcement stays lifted until this time (epoch millis). */
  @Volatile
  internal var graceDeadline: Long = 0L

  /**
   * These collectors are never cancelled. The last one requires modeStore to be a
   * PreferenceModeStore, or the cast throws.
   */
  init {
    // Keeps the in-memory state in step with the store.
    with(CoroutineScope(SupervisorJob() + Dispatchers.Default)) {
      launch {
        modeStore.modeFlow.collect { modeState.value = it }
      }
      launch {
        modeStore.needsWizardFlow.collect { wizardBusyState.value = it }
      }
      launch {
        (modeStore as PreferenceModeStore).wizardStateFlow.collect { wizardProgressState.value = it }
      }
    }
  }

  /**
   * True when the current mode is not an enforcing one, the wizard is needed, a pending flag is set,
   * or the grace window is still open.
   */
  val shouldEnforce: Boolean
    get() = !isActiveMode(modeState.value) || wizardBusyState.value || pendingState.value ||
      System.currentTimeMillis() < graceDeadline

  val isModeActiveNow: Boolean get() = isActiveMode(modeState.value)

  /** Opens a three-minute grace window. */
  internal fun extendGracePeriod() {
    // The window is 180_000 ms, which is 3 × 60 × 1000. Calling again moves the deadline rather
    // than adding to it.
    graceDeadline = System.currentTimeMillis() + 180_000L
  }

  /**
   * Switches to [mode]. Leaving the enforcing modes disables the home alias and stops
   * [EnforcementService]; the mode is persisted before it is published.
   */
  suspend fun applyMode(mode: ParentMode) {
    val previous = modeState.value
    // Re-applying the current mode saves and stops nothing.
    if (previous == mode) return

    // Teardown runs before the save, and a failed service stop does not block the switch.
    if (!isActiveMode(mode)) {
      setHomeAliasEnabled(enabled = false)
      val ctx = context
      runCatching { ctx.stopService(Intent(ctx, EnforcementService::class.java)) }
    }

    // Persisting before publishing keeps the later store emission equal to the published value.
    modeStore.save(mode)
    modeState.value = mode
    Timber.d("Mode %s -> %s", previous, mode)
  }

  /** Enforcing modes first flag the wizard as needed and pending, then [applyMode] runs. */
  suspend fun activateMode(mode: ParentMode) {
    // The flags are raised before applyMode publishes the mode, so an enforcing mode is never
    // visible without them.
    if (isActiveMode(mode)) {
      wizardBusyState.value = true
      pendingState.value = true
      modeStore.saveNeedsWizard(true)
    }
    applyMode(mode)
  }

  fun isActiveMode(mode: ParentMode): Boolean =
    mode == ParentMode.CHILD || mode == ParentMode.SINGLE || mode == ParentMode.BOTH

  /** True while the current mode is not an enforcing one; the accessibility service then idles. */
  fun isEnforcementDisabled(): Boolean = !isActiveMode(modeState.value)

  /** The stored mode; at a cold start modeHolder is still UNSET until the store has been read. */
  val modeFlow: Flow<ParentMode> get() = modeStore.modeFlow

  /** The stored needs-wizard flag; wizardBusyHolder is still false at a cold start until it has been read. */
  val needsWizardFlow: Flow<Boolean> get() = modeStore.needsWizardFlow

  /** Clears the pending flag and the grace window; re-enables the home alias in an enforcing mode. */
  fun enforce() {
    pendingState.value = false
    graceDeadline = 0L
    // Outside enforcing modes the alias keeps whatever state it already has.
    if (isModeActiveNow) setHomeAliasEnabled(true)
  }

  fun pauseEnforcement() {
    pendingState.value = true
  }

  suspend fun finishSetup() {
    wizardBusyState.value = false
    modeStore.saveNeedsWizard(false)
    (modeStore as PreferenceModeStore).clearWizard()
    enforce()
  }

  suspend fun restartWizard() {
    (modeStore as PreferenceModeStore).clearWizard()
    wizardBusyState.value = true
    pendingState.value = true
    modeStore.saveNeedsWizard(true)
  }

  fun setHomeAliasEnabled(enabled: Boolean) {
    val ctx = context
    // For a package named a.b, this resolves to a.b.HomeAlias.
    val name = ComponentName(ctx.packageName, ctx.packageName + ".HomeAlias")
    // DONT_KILL_APP keeps this process running while the component state changes. A failure is
    // only reported.
    val result = runCatching {
      ctx.packageManager.setComponentEnabledSetting(
        name,
        if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP,
      )
    }
    if (result.exceptionOrNull() != null) {
      Timber.w(result.exceptionOrNull(), "Could not change the home alias")
    }
  }

  /** Drops device admin, resets stored data and returns to PARENT mode. */
  suspend fun resetToParent() {
    val ctx = context
    val manager = ctx.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
    // An admin-removal failure is only reported, so the data reset and the switch to PARENT still
    // run.
    if (manager != null) {
      val admin = ComponentName(ctx, AdminReceiver::class.java)
      val result = runCatching {
        if (manager.isAdminActive(admin)) {
          manager.removeActiveAdmin(admin)
        }
      }
      if (result.exceptionOrNull() != null) {
        Timber.w(result.exceptionOrNull(), "Could not remove device admin")
      }
    }
    cleaner.reset()
    // If the mode is already PARENT, applyMode returns early and the alias and service are left
    // untouched.
    applyMode(ParentMode.PARENT)
  }

  suspend fun updateWizard(block: (MutablePreferences) -> Unit) {
    (modeStore as PreferenceModeStore).updateWizard(block)
  }

  /** The wizard's progress rewritten by [transform] (a SemanticsState mapper) so that it resumes there. */
  suspend fun updateSettings(transform: (SemanticsState) -> Any?) {
    (modeStore as PreferenceModeStore).updateSettings(transform)
  }

  /** The block screen's return to the launcher; set before the launcher is started. */
  @Volatile
  var returningHome: Boolean = false
    private set

  fun setReturningHome(value: Boolean) {
    returningHome = value
  }

  /** Ends a parent's lifted session (screen off, leaving the app): pending flag and grace window. */
  fun clearWizard() {
    pendingState.value = false
    graceDeadline = 0L
  }
}
