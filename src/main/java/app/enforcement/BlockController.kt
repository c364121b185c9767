/*
 * Decides, for whichever app is in front, whether it may run, and keeps a database row of how long
 * it has run. Foreground changes come from polling usage events in detectForegroundApp or from
 * callers of onForegroundChanged. A change closes the open session, sets foregroundState, then
 * evaluates the package on an IO coroutine. That evaluation opens a session through
 * refreshUsageWindow and asks checkTimeLimit for an Allowed or Blocked decision, which drives the
 * overlays and reminders. foregroundState must be set before a session opens, because
 * refreshUsageWindow refuses any package that is no longer in front.
 */
package app.enforcement

import android.accessibilityservice.AccessibilityService
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.inputmethod.InputMethodManager
import app.model2.AppRule
import app.model2.Allowed
import app.model2.Blocked
import app.model2.BlockReason
import app.model2.EventLog
import app.model2.EventType
import app.model2.RuleMode
import app.ui.screens.OverlayReason
import app.ui.screens.OverlayWindowManager
import app.permission.PermissionChecker
import app.permission.ExemptPackages
import app.permission.SettingItem
import app.pin.PinVerifier
import app.mode.ModeController
import usage.limit.CategoryEvaluator
import usage.limit.EvaluationInput
import usage.limit.RemainingBudget
import usage.limit.SessionUsageMapper
import app.service.ArchiveRepository
import app.service.CountRepository
import app.service.EventRepository
import app.service.ProfileRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.policy.CooldownExpiry
import app.sync.ClockTamperDetector
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import com.dramenia.hooshyarak.ui.launcher.LauncherActivity
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import state.AllowanceState
import timber.log.Timber

/**
 * Tracks the foreground package, records usage sessions for it and enforces
 * the active profile's rules with block overlays and time reminders.
 */
class BlockController(
    private val context: Context,
    private val rulesRepo: ArchiveRepository,
    private val usageRepo: ProfileRepository,
    private val overridesRepo: EventRepository,
    private val profilesRepo: SessionRepository,
    internal val eventLogRepo: CountRepository,
    private val settingsRepo: SettingsRepository,
    val overlayManager: OverlayWindowManager,
    val serverClock: ClockTamperDetector,
    private val pinGuard: PinVerifier,
    private val modeManager: ModeController,
    private val permissionHealth: PermissionChecker,
) {
    var monitorJob: Job? = null
    var ioJob: Job? = null

    // The open usage session: its id, package and day key
    @Volatile private var pendingTime: Long? = null
    /**
     * pendingTime holds the session row id. All three fields change together inside
     * synchronized(lock). pendingProfile holds the rollover day key, not a profile id, so crossing
     * into a new day makes refreshUsageWindow open a fresh row.
     */
    @Volatile private var pendingPackage: String? = null
    @Volatile private var pendingProfile: String? = null

    /**
     * Produces the base Allowed or Blocked decision from an EvaluationInput in checkTimeLimit and
     * decisionFor.
     */
    private val logger = CooldownExpiry()
    private val enforcer = CategoryEvaluator()
    /**
     * Day keys and rule evaluation use the device's time zone, read once when the controller is
     * built.
     */
    private val zone = ZoneId.systemDefault()

    /**
     * The package under enforcement. It is null when nothing is in front, this app is in front, a
     * block was shown or enforcement is suspended; refreshUsageWindow compares against it to drop
     * stale session opens.
     */
    private val foregroundState = MutableStateFlow<String?>(null)
    /**
     * Reminder thresholds, in minutes, already shown during the current foreground visit; cleared
     * on every foreground change, block and stop.
     */
    internal val notifiedIds = ConcurrentHashMap.newKeySet<Int>()
    /**
     * Cache key for evaluatePolicy: the package whose budget is in cachedUsage, which is not
     * necessarily the foreground app.
     */
    @Volatile private var currentPackage: String? = null

    /**
     * Serializes refreshUsageWindow so two evaluations of the same package cannot each insert a
     * session.
     */
    private val mutex = Mutex()
    /**
     * Corrected-clock time at which cachedUsage was computed.
     */
    @Volatile private var cacheTime: Long = 0L
    @Volatile private var cachedUsage: RemainingBudget? = null

    /**
     * Guards the pending session trio for short sections that do not suspend; the mutex covers the
     * longer check-and-insert sequence, which does suspend.
     */
    private val lock = Any()
    /**
     * Guards reloading inputCachePkgs; it is also handed out as inventoryCacheLock.
     */
    private val inputCacheLock = Any()

    // ── UsageEvents-based app detection ──
    // Picks the most recently resumed package from the last 10 seconds of usage events.

    suspend fun detectForegroundApp() {
        // Enforcement decisions use the corrected clock, device time plus the server offset.
        val now = System.currentTimeMillis() + serverClock.baselineOffsetMs
        // canEnforce returns true while enforcement is suspended, so this branch clears state and
        // hides overlays instead of detecting.
        if (canEnforce(now)) {
            if (foregroundState.value != null) {
                foregroundState.value = null
            }
            overlayManager.hideBlockOverlay()
            overlayManager.hideReminder()
            return
        }
        // The returns inside this inline lambda leave detectForegroundApp itself; any exception
        // thrown inside is swallowed by runCatching.
        runCatching {
            val power = context.getSystemService(PowerManager::class.java)
            // A screen that is off counts as nothing in front, which closes the open session.
            if (power != null && !power.isInteractive) {
                if (foregroundState.value != null) {
                    onForegroundChanged(null)
                }
                return
            }
            val usm = context.getSystemService(UsageStatsManager::class.java) ?: return
            // The query window uses raw device time, the same clock that usage event timestamps
            // use.
            val t = System.currentTimeMillis()
            val events = usm.queryEvents(t - 10000, t) ?: return
            val ev = UsageEvents.Event()
            var bestTs = 0L
            var bestPkg: String? = null
            while (events.hasNextEvent()) {
                events.getNextEvent(ev)
                // The >= keeps the latest resume, and on equal timestamps the event read later
                // wins. Example: resumes of A at t-8000 and B at t-2000 pick B.
                if (ev.eventType == UsageEvents.Event.ACTIVITY_RESUMED &&
                    ev.timeStamp >= bestTs
                ) {
                    val pkg = ev.packageName ?: continue
                    // isExemptPackage is true for this app as well, so the second clause lets this
                    // app win; onForegroundChanged then treats it as own app in front.
                    if (pkg.isNotEmpty() && (!isExemptPackage(pkg) || pkg == context.packageName)) {
                        bestTs = ev.timeStamp; bestPkg = pkg
                    }
                }
            }
            if (bestPkg != null) {
                // Packages listed in ExemptPackages are logged and sent back to the launcher
                // instead of being tracked.
                if (ExemptPackages.isExempt(bestPkg)) {
                    foregroundState.value = null
                    recordForegroundPackage(bestPkg)
                    returnToLauncher()
                    return
                }
                // An unchanged package leaves state alone; its limits are checked again by
                // checkTimeLimit.
                if (bestPkg != foregroundState.value) {
                    onForegroundChanged(bestPkg)
                    return
                }
            }
        }
    }

    fun closeActiveSession() {
        val now = System.currentTimeMillis() + serverClock.baselineOffsetMs
        // Reads the id without clearing it, so the pending fields keep pointing at the same row
        // and later flushes or clearPending update it again.
        val sessionId = synchronized(lock) { pendingTime }
        if (sessionId != null) {
            // Fire-and-forget: the caller does not wait for the end time to be written.
            CoroutineScope(Dispatchers.IO).launch {
                usageRepo.updateSessionEnd(sessionId, now)
            }
        }
    }

    private suspend fun showBlockOverlay(
        packageName: String,
        block: Blocked,
        now: Long,
    ) {
        // Close the running session
        clearPending(now)
        // Reminders restart from scratch after a block. Clearing foregroundState keeps
        // refreshUsageWindow from reopening a session for the blocked package.
        notifiedIds.clear()
        foregroundState.value = null

        val spec = OverlayReason(block.reason, block.nextAvailableEpochMs, packageName)
        // Window changes have to run on the main thread, so the overlay is posted through
        // runOnMain.
        overlayManager.runOnMain { overlayManager.showBlockOverlay(spec) }

        // Log the blocked event
        val log = EventLog(
            timestamp = now,
            type = EventType.BLOCKED_LAUNCH,
            packageName = packageName,
            details = block.reason.name,
        )
        // details carries the BlockReason name, for example EDUCATION_REQUIRED for a category
        // budget block.
        eventLogRepo.insertEvent(log)

        // The user is sent away from the blocked app after the overlay is up.
        returnToLauncher()
    }

    suspend fun checkTimeLimit(now: Long) {
        if (canEnforce(now)) { overlayManager.hideBlockOverlay(); overlayManager.hideReminder(); return }
        val pkg = foregroundState.value ?: return
        // This app is never limited.
        if (pkg == context.packageName) return

        val settings = settingsRepo.settings.first()
        val profile = profilesRepo.getActiveProfile() ?: return

        // A rolloverHour outside 0..23 throws IllegalArgumentException out of this check.
        require(settings.rolloverHour in 0..23) { "rolloverHour must be 0..23" }
        val dt = Instant.ofEpochMilli(now).atZone(zone)
        // Before the rollover hour, the day key moves back one day. Example: with rolloverHour 4,
        // a time of 02:30 keys usage to the previous date, while 04:00 keys it to today.
        val day = (if (dt.hour < settings.rolloverHour) dt.minusDays(1) else dt).toLocalDate().toString()

        // A package with no stored rule is treated as allowed with no daily limit only when
        // newAppsAllowedByDefault is set. Otherwise rule stays null and no session is opened.
        val rule = rulesRepo.getAppRule(profile.id, pkg)
            ?: if (settings.newAppsAllowedByDefault) {
                AppRule(profileId = profile.id, packageName = pkg, mode = RuleMode.ALLOWED, dailyLimitMinutes = null)
            } else {
                null
            }
        // Blocked packages get no usage session, so their time is not counted.
        if (rule != null && rule.mode != RuleMode.BLOCKED) {
            refreshUsageWindow(profile.id, pkg, day, now)
        }

        val globalRules = rulesRepo.getGlobalRule(profile.id)
        val overrides = overridesRepo.getActiveOverrides(profile.id, now)
        // Totals are read after the session refresh, so the open visit counts as far as
        // flushPending has extended its end.
        val appUsage = usageRepo.sumMsForPackage(profile.id, pkg, day)
        val totalUsage = usageRepo.sumMsTotal(profile.id, day)

        val policy = globalRules?.categoryPolicy ?: CategoryPolicy()
        // Category budgets for the day, possibly served from the five-second cache.
        val verdict = evaluatePolicy(policy, profile.id, day, pkg, now)

        val input = EvaluationInput(
            pkg, now, zone, rule, globalRules, overrides, appUsage, totalUsage,
            defaultPerAppLimitMinutes = settings.defaultPerAppLimitMinutes, perAppLimitsEnabled = settings.perAppLimitsEnabled,
        )
        var decision = logger.evaluate(input)

        // A category over its budget turns an otherwise allowed app into a block; apps with no
        // rule skip this check.
        if (decision is Allowed && rule != null && !CategoryEvaluator.isAllowed(policy, verdict, rule.category)) {
            decision = Blocked(BlockReason.EDUCATION_REQUIRED)
        }

        when (decision) {
            is Blocked -> {
                showBlockOverlay(pkg, decision, now)
            }
            is Allowed -> {
                // An Allowed decision also removes a block overlay left over from an earlier
                // check.
                overlayManager.hideBlockOverlay()
                showReminders(decision)
            }
        }
    }


    @Volatile private var inputCacheTime = 0L
    @Volatile private var inputCachePkgs: Set<String> = emptySet()
    /**
     * True for this app, the system packages and any package that provides an input method, so a
     * keyboard popping up is never taken as a foreground change.
     */
    fun isExemptPackage(packageName: String): Boolean {
        if (packageName == context.packageName) return true
        if (packageName in SYSTEM_PACKAGES) return true
        val now = System.currentTimeMillis()
        // Input method packages are cached for a minute
        val pkgs = if (inputCacheTime != 0L && now - inputCacheTime < 60000L) {
            inputCachePkgs
        } else {
            synchronized(inputCacheLock) {
                // Checked again under the lock, so threads that queued here reload only once.
                if (inputCacheTime == 0L || now - inputCacheTime >= 60000L) {
                    inputCachePkgs = loadInputMethodPackages()
                    inputCacheTime = now
                }
            }
            inputCachePkgs
        }
        return packageName in pkgs
    }

    private fun loadInputMethodPackages(): Set<String> {
        return try {
            // Enabled and installed input methods are merged into one set of package names. A
            // missing service or any error keeps the previous set, and the cache time still
            // advances, so the next attempt comes a minute later.
            val imm = context.getSystemService("input_method") as? InputMethodManager
                ?: return inputCachePkgs
            (imm.enabledInputMethodList + imm.inputMethodList)
                .mapNotNull { it.serviceInfo?.packageName }.toSet()
        } catch (_: Throwable) {
            Timber.w("Input methods could not be read"); inputCachePkgs
        }
    }

    fun onForegroundChanged(pkg: String?) {
        // A true shouldEnforce suspends enforcement here, as it does in canEnforce; the open
        // session is left running.
        if (modeManager.shouldEnforce) {
            foregroundState.value = null
            overlayManager.hideBlockOverlay()
            overlayManager.hideReminder()
            return
        }

        // Nothing in front: the session ends at the corrected clock and overlays are cleared.
        if (pkg == null) {
            clearPending(System.currentTimeMillis() + serverClock.baselineOffsetMs)
            notifiedIds.clear()
            foregroundState.value = null
            overlayManager.hideBlockOverlay()
            overlayManager.hideReminder()
            return
        }
        // This app in front is handled like nothing in front, so time spent in it is never
        // recorded.
        if (pkg == context.packageName) {
            clearPending(System.currentTimeMillis() + serverClock.baselineOffsetMs)
            notifiedIds.clear()
            foregroundState.value = null
            overlayManager.hideBlockOverlay()
            overlayManager.hideReminder()
            return
        }

        // Keyboards and system UI keep the previous app as foreground and leave its session open.
        if (isExemptPackage(pkg)) return

        // Repeated reports of the same app must not split its session.
        if (pkg == foregroundState.value) return

        val changeNow = System.currentTimeMillis() + serverClock.baselineOffsetMs

        // The previous session ends at the same instant that the new app's evaluation uses.
        clearPending(changeNow)
        notifiedIds.clear()
        overlayManager.hideReminder()
        // Set before the launch below, because refreshUsageWindow opens a session only for the
        // package currently in foregroundState.
        foregroundState.value = pkg

        Timber.d(pkg)

        // Evaluation suspends on repository reads, so it runs off the caller's thread. A later
        // change can overtake it, and refreshUsageWindow detects that.
        CoroutineScope(Dispatchers.IO).launch {
            evaluatePackage(pkg, changeNow)
        }
    }

    /**
     * Brings the user back to LauncherActivity after a block.
     * Closes the notification shade (API 31+), goes home when we are the default home,
     * then starts LauncherActivity, retrying with the app context if that fails.
     */
    fun returnToLauncher() {
        modeManager.setReturningHome(true)
        // Going home through the accessibility service happens only when this app holds the
        // default home role; otherwise only LauncherActivity is started.
        val hasDefaultHome = permissionHealth.isGranted(SettingItem.DEFAULT_HOME)
        val svc = com.dramenia.hooshyarak.service.ForegroundAppAccessibilityService.instance
        if (svc != null) {
            // GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE exists from API 31; a failure of either
            // action is ignored.
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                runCatching { svc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE) }
            }
            if (hasDefaultHome) {
                runCatching { svc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME) }
            }
        }
        val intent = Intent(context, LauncherActivity::class.java).apply {
            // NEW_TASK is required because neither a service nor the application context is an
            // Activity. The other flags bring an existing LauncherActivity forward instead of
            // stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // Prefer the accessibility service as the starting context, falling back to the app context
        val ctx = svc ?: context
        runCatching {
            ctx.startActivity(intent)
        }.onFailure {
            runCatching { context.startActivity(intent) }
                .onFailure { Timber.w(it, "Launcher could not be started") }
        }
    }

    private suspend fun evaluatePolicy(
        rules: CategoryPolicy,
        profileId: Long,
        day: String,
        packageName: String,
        now: Long,
    ): RemainingBudget {
        // A disabled policy computes budgets from no usage, bypassing the cache and leaving it
        // untouched.
        if (!rules.enabled) return CategoryEvaluator.computeRemainingBudget(rules, emptyList())

        // Cached entry still fresh
        val cached = cachedUsage
        // The cache holds for five seconds and one package. Example: computed at 10_000 for A, a
        // call for A at 14_999 reuses it, while a call at 15_000 or for B recomputes.
        if (cached != null && currentPackage == packageName && now - cacheTime < 5_000) return cached

        val summaries = usageRepo.observeByDate(profileId, day).first()
        // Each package's category comes from the profile's rules; packages without a rule have no
        // entry, and on duplicate package names the later rule wins.
        val categories = rulesRepo.getAppRules(profileId).associate { it.packageName to it.category }
        val usage = SessionUsageMapper.toUsageEntries(summaries, categories)
        val result = CategoryEvaluator.computeRemainingBudget(rules, usage)

        cachedUsage = result
        currentPackage = packageName
        cacheTime = now

        return result
    }

    private suspend fun showReminders(decision: Allowed) {
        // No remaining minutes means no limit applies, so no reminders are shown.
        val remaining = decision.remainingMinutes ?: return
        val settings = settingsRepo.settings.first()
        if (!settings.warningsEnabled) return
        // Each threshold is shown once per foreground visit
        val due = decision.warnAtMinutesRemaining.filter { min ->
            remaining <= min && notifiedIds.add(min)
        }
        for (min in due) {
            overlayManager.runOnMain { overlayManager.showReminder(min) }
        }
    }

    fun recordForegroundPackage(packageName: String) {
        // Written on an IO coroutine with device time rather than the corrected clock, and not
        // awaited.
        CoroutineScope(Dispatchers.IO).launch {
            eventLogRepo.insertEvent(
                EventLog(
                    timestamp = System.currentTimeMillis(),
                    type = EventType.FOREGROUND,
                    packageName = packageName,
                    details = null,
                ),
            )
        }
    }

    internal suspend fun evaluatePackage(packageName: String, now: Long) {
        // Enforcement suspended → clear state
        if (canEnforce(now)) {
            foregroundState.value = null
            overlayManager.hideBlockOverlay()
            overlayManager.hideReminder()
            return
        }

        // Home/launcher apps → clear state and return to our launcher
        if (isHomeApp(packageName)) {
            foregroundState.value = null
            overlayManager.hideBlockOverlay()
            returnToLauncher()
            return
        }

        // Exempt packages → record and return to our launcher
        if (ExemptPackages.isExempt(packageName)) {
            foregroundState.value = null
            recordForegroundPackage(packageName)
            returnToLauncher()
            return
        }

        val profile = profilesRepo.getActiveProfile()
            ?: return // No active profile

        val s = settingsRepo.settings.first()
        val rule = rulesRepo.getAppRule(profile.id, packageName)
            ?: if (s.newAppsAllowedByDefault) {
                AppRule(profileId = profile.id, packageName = packageName, mode = RuleMode.ALLOWED, dailyLimitMinutes = null)
            } else {
                null
            }

        // A session opens when the rule lets the app run or all restrictions are off.
        if (s.allRestrictionsDisabled || (rule != null && rule.mode != RuleMode.BLOCKED)) {
            require(s.rolloverHour in 0..23) { "rolloverHour must be 0..23" }

            val dt = Instant.ofEpochMilli(now).atZone(zone)
            // Same rollover day key as in checkTimeLimit.
            val day = if (dt.hour < s.rolloverHour) dt.minusDays(1) else dt

            refreshUsageWindow(profile.id, packageName, day.toLocalDate().toString(), now)
        }

        // checkTimeLimit calls refreshUsageWindow again; because a session for this package and
        // day is already open, that call returns at once.
        checkTimeLimit(now)
    }


    // Returns true while enforcement is suspended
    private suspend fun canEnforce(now: Long): Boolean {
        // Each condition suspends enforcement: the mode manager's flag, no PIN configured, a PIN
        // unlock still valid at now, or all restrictions switched off.
        if (modeManager.shouldEnforce) return true
        if (!pinGuard.hasPin()) return true
        if (pinGuard.isUnlocked(now)) return true
        return settingsRepo.settings.first().allRestrictionsDisabled
    }

    private suspend fun refreshUsageWindow(
        profileId: Long,
        packageName: String,
        day: String,
        now: Long,
    ) {
        // The whole check, close and insert sequence runs under the mutex, because the repository
        // calls suspend and could otherwise interleave.
        mutex.withLock {
            // A package that is no longer in front gets no session, since its evaluation lost the
            // race with a newer change.
            if (foregroundState.value != packageName) return
            val sessionId = pendingTime
            // Session for this package and day is already open
            if (sessionId != null && pendingPackage == packageName && pendingProfile == day) return
            // A session for another package, or for the previous day after the rollover hour
            // passed, is ended at now before the new one starts.
            if (sessionId != null) {
                synchronized(lock) {
                    pendingTime = null
                    pendingPackage = null
                    pendingProfile = null
                }
                usageRepo.updateSessionEnd(sessionId, now)
            }
            val newId = usageRepo.insertSession(profileId, packageName, now, day)
            synchronized(lock) {
                // Checked again under the lock because the foreground can change during the
                // suspending insert. If it has, the new row ends at its own start time and becomes
                // a zero-length session.
                if (foregroundState.value == packageName) {
                    pendingTime = newId
                    pendingPackage = packageName
                    pendingProfile = day
                } else {
                    // Foreground changed meanwhile: close the new session right away
                    CoroutineScope(Dispatchers.IO).launch {
                        usageRepo.updateSessionEnd(newId, now)
                    }
                }
            }
        }
    }

    fun isHomeApp(pkg: String): Boolean {
        // This app, the framework package and system UI are excluded before the package manager is
        // queried.
        if (pkg == context.packageName) return false
        if (pkg == "android") return false
        if (pkg == "com.android.systemui") return false
        return try {
            val homeIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            // Any app with a CATEGORY_HOME activity counts, not only the default launcher; a
            // failed query answers false.
            val homeApps = context.packageManager.queryIntentActivities(homeIntent, 0)
            homeApps.any { app -> app.activityInfo?.packageName == pkg }
        } catch (_: Throwable) { false }
    }

    internal fun clearPending(now: Long) {
        val sessionId = synchronized(lock) {
            // The return inside synchronized leaves clearPending when no session is open.
            val id = pendingTime ?: return
            pendingTime = null
            pendingPackage = null
            pendingProfile = null
            id
        }
        // The end-time write is launched, not awaited.
        CoroutineScope(Dispatchers.IO).launch {
            usageRepo.updateSessionEnd(sessionId, now)
        }
    }

    // ── Entry points of EnforcementService and the accessibility service ──

    /** Detection and limit checks once a second, until the service cancels [monitorJob]. */
    suspend fun runMonitorLoop() = monitorLoopJob(this)

    /** Writes the open session every five seconds, until the service cancels [ioJob]. */
    suspend fun runIoLoop() = pollLoopJob(this)

    /**
     * The open session's end moves to now, so the usage totals that the limit checks read count
     * the visit that is still running (a session is stored with its end at its start).
     */
    suspend fun flushPending() {
        // Unlike clearPending, this keeps the session open and waits for the write to finish.
        val sessionId = synchronized(lock) { pendingTime } ?: return
        usageRepo.updateSessionEnd(sessionId, System.currentTimeMillis() + serverClock.baselineOffsetMs)
    }

    /** The service stops: the open session ends at [now] and the foreground is forgotten. */
    fun onStopped(now: Long) {
        clearPending(now)
        notifiedIds.clear()
        foregroundState.value = null
    }

    // The package change receiver drops the input method cache under these names.
    val inventoryCacheLock: Any get() = inputCacheLock
    /**
     * Setting this to 0 makes the next isExemptPackage call reload the input method packages.
     */
    var inventoryCacheTime: Long
        get() = inputCacheTime
        set(value) { inputCacheTime = value }

    /** This app, input methods, system UI and home apps are never checked. */
    fun isIgnored(pkg: String): Boolean = isExemptPackage(pkg) || isHomeApp(pkg)

    /**
     * Logs a FOREGROUND event only; foreground state is left untouched.
     */
    fun setLastPackage(pkg: String) = recordForegroundPackage(pkg)

    fun dismiss() {
        // Hides only the block overlay; reminders stay visible.
        overlayManager.hideBlockOverlay()
    }

    /** True unless the policy blocks [pkg] now; always true while enforcement is suspended. */
    suspend fun isAllowed(pkg: String): Boolean {
        val now = System.currentTimeMillis() + serverClock.baselineOffsetMs
        if (canEnforce(now)) return true
        // A null result from decisionFor, which means no active profile, counts as allowed.
        return decisionFor(pkg, now) !is Blocked
    }

    /** Shows the block overlay for [pkg] with the policy's reason and sends the user home. */
    suspend fun block(pkg: String) {
        val now = System.currentTimeMillis() + serverClock.baselineOffsetMs
        // Nothing happens unless the decision is Blocked; canEnforce is not consulted here.
        val decision = decisionFor(pkg, now) as? Blocked ?: return
        showBlockOverlay(pkg, decision, now)
    }

    /**
     * The decision that checkTimeLimit makes for [pkg], without opening a usage session. No
     * active profile means nothing to enforce.
     */
    private suspend fun decisionFor(pkg: String, now: Long): AllowanceState? {
        // Same steps as checkTimeLimit but without refreshing the usage window, so the totals
        // include the open visit only as far as its last flush.
        val settings = settingsRepo.settings.first()
        val profile = profilesRepo.getActiveProfile() ?: return null
        require(settings.rolloverHour in 0..23) { "rolloverHour must be 0..23" }
        val dt = Instant.ofEpochMilli(now).atZone(zone)
        val day = (if (dt.hour < settings.rolloverHour) dt.minusDays(1) else dt).toLocalDate().toString()
        val rule = rulesRepo.getAppRule(profile.id, pkg)
            ?: if (settings.newAppsAllowedByDefault) {
                AppRule(profileId = profile.id, packageName = pkg, mode = RuleMode.ALLOWED, dailyLimitMinutes = null)
            } else {
                null
            }
        val globalRules = rulesRepo.getGlobalRule(profile.id)
        val policy = globalRules?.categoryPolicy ?: CategoryPolicy()
        val input = EvaluationInput(
            pkg, now, zone, rule, globalRules, overridesRepo.getActiveOverrides(profile.id, now),
            usageRepo.sumMsForPackage(profile.id, pkg, day), usageRepo.sumMsTotal(profile.id, day),
            defaultPerAppLimitMinutes = settings.defaultPerAppLimitMinutes, perAppLimitsEnabled = settings.perAppLimitsEnabled,
        )
        val decision = logger.evaluate(input)
        // evaluatePolicy runs only when the base decision allows an app that has a rule, and it
        // may return a result cached for this package within the last five seconds.
        if (decision is Allowed && rule != null &&
            !CategoryEvaluator.isAllowed(policy, evaluatePolicy(policy, profile.id, day, pkg, now), rule.category)
        ) {
            return Blocked(BlockReason.EDUCATION_REQUIRED)
        }
        return decision
    }

    companion object {
        /**
         * Exempt in every case, whatever the input methods are: system UI variants and the
         * framework package.
         */
        private val SYSTEM_PACKAGES = setOf(
            "com.android.systemui",
            "miui.systemui.plugin", "com.miui.systemui.plugin", "android",
        )
    }
}
