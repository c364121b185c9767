/*
 * Builds the launcher's list of app tiles for the active profile and publishes it as one immutable
 * state object. buildUiState reads settings, the active profile, installed apps, rules, active
 * overrides and the day's usage. It runs each app through CooldownExpiry and then through the
 * category policy, and writes the result to uiState, the only mutable state the class holds.
 * refresh and refreshDefaultLauncherState run it in viewModelScope. The other methods handle tile
 * taps and the request to become the default home, starting activities inside runCatching.
 */
package launcher

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Allowed
import app.model2.AppRule
import app.model2.Blocked as BlockedResult
import app.model2.BlockReason
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Profile
import app.model2.RuleMode
import app.enforcement.BlockController
import app.mode.ModeController
import app.pin.PinVerifier
import app.policy.CooldownExpiry
import schedule.sumBedtimeDelays as activeScheduleOverride
import schedule.offsetSchedule as effectiveRules
import schedule.isTimeInRange as isScheduleActive
import app.service.EventRepository as OverridesRepository
import app.service.SessionRepository as ProfileRepository
import app.service.ArchiveRepository as RulesRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import app.service.ProfileRepository as UsageRepository
import app.permission.SettingItem
import app.permission.PermissionChecker as TelephonyChecker
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import usage.limit.CategoryEvaluator
import usage.limit.EvaluationInput
import usage.limit.SessionUsageMapper
import launcher.Available as LauncherAppState
import launcher.Blocked as BlockedAppState

/**
 * ViewModel برای محاسبه Launcher App Limits UI State.
 */
@HiltViewModel
class AppLimitsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appCatalog: SuspendHandler,
    private val rulesRepo: RulesRepository,
    private val profilesRepo: ProfileRepository,
    private val overridesRepo: OverridesRepository,
    private val usageRepo: UsageRepository,
    private val settingsRepo: SettingsRepository,
    internal val coordinator: BlockController,
    internal val pinGuard: PinVerifier,
    internal val modeManager: ModeController,
    private val permissionHealth: TelephonyChecker
) : ViewModel() {

    private val evaluator = CooldownExpiry()
    private val categoryEvaluator = CategoryEvaluator()
    /**
     * Starts as a default LauncherUiState; within this class only buildUiState replaces it, always
     * with a whole new object rather than a partial update.
     */
    private val uiState = MutableStateFlow(LauncherUiState())
    val uiStateFlow: StateFlow<LauncherUiState> = uiState.asStateFlow()

    /**
     * Gathers every input first, then assigns uiState exactly once on each path, so collectors
     * never see a half-built state.
     */
    internal suspend fun buildUiState(nowMillis: Long) {
        val zone = ZoneId.systemDefault()
        val settings = settingsRepo.settings.first()
        val rolloverHour = settings.rolloverHour
        // An out-of-range hour throws IllegalArgumentException here, before anything is read or
        // published.
        require(rolloverHour in 0..23) { "rolloverHour must be 0..23" }
        // پیش از ساعت rollover، روز قبلی حساب می‌شود
        val time = Instant.ofEpochMilli(nowMillis).atZone(zone)
        // The usage day is shifted by the rollover hour. With rolloverHour 4, 02:30 on the 10th
        // counts as the 9th, while 04:00 counts as the 10th. With rolloverHour 0 no time is ever
        // shifted. The result is an ISO yyyy-MM-dd string.
        val date = (if (time.hour < rolloverHour) time.minusDays(1L) else time).toLocalDate().toString()
        // Resolving the profile can write to the profile store, so it happens before any
        // per-profile query below.
        val profile = resolveActiveProfile()
        val installedApps = appCatalog.handle()
        // The isDefaultLauncher field is filled from this DEFAULT_HOME check.
        val permissionsMissing = permissionHealth.isGranted(SettingItem.DEFAULT_HOME)

        // With all restrictions off, rules, overrides and usage are not read at all. Every
        // installed app is shown as available with both remaining values null, and bedtime is
        // reported as inactive.
        if (settings.allRestrictionsDisabled) {
            uiState.value = LauncherUiState(
                calendarType = settings.calendarType,
                loading = false,
                profileId = profile.id,
                profileName = profile.name,
                profileAvatarKey = profile.avatarKey,
                profileCustomPhotoUri = profile.customPhotoUri,
                profileGender = profile.gender,
                items = installedApps.map {
                    LauncherAppItem(
                        packageName = it.packageName,
                        label = it.label,
                        state = LauncherAppState(null, null)
                    )
                },
                bedtimeActive = false,
                isDefaultLauncher = permissionsMissing,
                showRemainingTime = settings.showRemainingTimeInLauncher,
                soundsEnabled = settings.soundsEnabled
            )
            return
        }

        val rulesByPackage = rulesRepo.getAppRules(profile.id).associateBy { it.packageName }
        val globalRules = rulesRepo.getGlobalRule(profile.id)
        val overrides = overridesRepo.getActiveOverrides(profile.id, nowMillis)
        val usage = usageRepo.sumsByPackage(profile.id, date)
        val totalUsedMs = usage.values.sum()
        // With no global rule, a default CategoryPolicy is used.
        val policy = globalRules?.categoryPolicy ?: CategoryPolicy()
        val categoryStatus = CategoryEvaluator.computeRemainingBudget(
            policy,
            if (!policy.enabled) {
                // A disabled policy is given no usage entries, so the per-date usage flow is only
                // read when the policy is enabled.
                emptyList()
            } else {
                SessionUsageMapper.toUsageEntries(
                    usageRepo.observeByDate(profile.id, date).first(),
                    rulesByPackage.mapValues { it.value.category }
                )
            }
        )

        // mapNotNull drops apps from the tile list, rather than showing them as blocked.
        val items = installedApps.mapNotNull { app ->
            var rule = rulesByPackage[app.packageName]
            if (rule == null) {
                // An app with no rule is hidden unless new apps are allowed by default. When it is
                // kept, it is evaluated as ALLOWED with no daily limit.
                if (!settings.newAppsAllowedByDefault) return@mapNotNull null
                rule = AppRule(
                    profileId = profile.id,
                    packageName = app.packageName,
                    mode = RuleMode.ALLOWED,
                    dailyLimitMinutes = null
                )
            }
            // BLOCKED apps are hidden before evaluation, so they never reach the evaluator or
            // remainingMinutes.
            if (rule.mode == RuleMode.BLOCKED) return@mapNotNull null
            val input = EvaluationInput(
                app.packageName,
                nowMillis,
                zone,
                rule,
                globalRules,
                overrides,
                usage[app.packageName] ?: 0L,
                totalUsedMs,
                defaultPerAppLimitMinutes = settings.defaultPerAppLimitMinutes,
                perAppLimitsEnabled = settings.perAppLimitsEnabled
            )
            var decision = evaluator.evaluate(input)
            // The category check can only turn an Allowed decision into a block, never the
            // reverse. Apps already blocked keep their own reason.
            if (decision is Allowed && !CategoryEvaluator.isAllowed(policy, categoryStatus, rule.category)) {
                decision = BlockedResult(BlockReason.EDUCATION_REQUIRED)
            }
            val state = when (decision) {
                is Allowed -> LauncherAppState(decision.remainingMinutes, remainingMinutes(input, rule, overrides))
                is BlockedResult -> BlockedAppState(decision.reason, decision.nextAvailableEpochMs)
                // The policy answers Allowed or Blocked only.
                else -> throw NoWhenBranchMatchedException()
            }
            LauncherAppItem(
                packageName = app.packageName,
                label = app.label,
                state = state
            )
        }

        // Education minutes are only reported while the policy is enabled and its status is
        // active; otherwise the field is null.
        val categoryRemainingMinutes = if (policy.enabled && categoryStatus.isActive()) {
            val remainingMs = categoryStatus.educationRemainingMsInCurrentUnit
            // Milliseconds are rounded up to whole minutes: 1 ms and 60000 ms give 1, 60001 ms
            // gives 2, and zero or negative gives 0.
            if (remainingMs <= 0L) 0 else ((remainingMs + 59999L) / 60000L).toInt()
        } else {
            null
        }
        val effective = effectiveRules(globalRules, activeScheduleOverride(overrides, nowMillis))
        // With no effective schedule, bedtime is inactive.
        val focusActive = effective != null && isScheduleActive(effective, nowMillis, zone)

        uiState.value = LauncherUiState(
            educationRequiredMinutes = categoryRemainingMinutes,
            calendarType = settings.calendarType,
            loading = false,
            profileId = profile.id,
            profileName = profile.name,
            profileAvatarKey = profile.avatarKey,
            profileCustomPhotoUri = profile.customPhotoUri,
            profileGender = profile.gender,
            items = items,
            bedtimeActive = focusActive,
            isDefaultLauncher = permissionsMissing,
            showRemainingTime = settings.showRemainingTimeInLauncher,
            soundsEnabled = settings.soundsEnabled
        )
    }

    // دقیقه‌های باقی‌مانده با احتساب overrideهای فعال (PAUSE_LIMITS و EXTRA_MINUTES)
    private fun remainingMinutes(input: EvaluationInput, rule: AppRule, overrides: List<Override>): Int? {
        // BLOCKED rules have no remaining time.
        if (rule.mode == RuleMode.BLOCKED) return null
        // Only overrides expiring after the evaluation instant count.
        val active = overrides.filter { it.expiresAtEpochMs > input.nowEpochMs }
        // A PAUSE_LIMITS override with a null package pauses every app; otherwise it applies only
        // to its own package.
        val paused = active.any {
            it.type == OverrideKind.PAUSE_LIMITS && (it.packageName == null || it.packageName == rule.packageName)
        }
        val limit = if (!paused && input.perAppLimitsEnabled) {
            // Only RESTRICTED rules use their own daily limit, falling back to the default when it
            // is null. Every other mode gets the default per-app limit.
            if (rule.mode == RuleMode.RESTRICTED) rule.dailyLimitMinutes ?: input.defaultPerAppLimitMinutes else input.defaultPerAppLimitMinutes
        } else {
            null
        }
        // A pause, or per-app limits being off, means no remaining time is reported.
        if (limit == null) return null
        // Extra minutes only count when the override names this exact package; overrides with a
        // null package add nothing here.
        val extraMinutes = active
            .filter { it.type == OverrideKind.EXTRA_MINUTES && it.packageName == rule.packageName }
            .sumOf { it.value }
        // The result is rounded up and never goes below 0. With a limit of 30, 10 extra minutes
        // and 1,530,000 ms used: 2,400,000 − 1,530,000 = 870,000 ms, and (870,000 + 59,999) /
        // 60,000 gives 15.
        return ((((limit + extraMinutes) * 60000L - input.usageTodayMs).coerceAtLeast(0L) + 59999L) / 60000L).toInt()
    }

    private suspend fun resolveActiveProfile(): Profile {
        val all = profilesRepo.observeProfiles().first()
        // If no profile is flagged active, the first one is taken and persisted as active. The
        // returned copy is flagged active either way.
        val active = all.find { it.isActive } ?: all.firstOrNull()
        if (active != null) {
            if (!active.isActive) {
                profilesRepo.setProfileActive(active.id)
            }
            return active.copy(isActive = true)
        }
        // هیچ پروفایلی وجود ندارد؛ پروفایل پیش‌فرض ساخته و فعال می‌شود
        val id = profilesRepo.insertProfile(Profile(name = context.getString(2131624205)))
        profilesRepo.setProfileActive(id)
        // If the stored row cannot be read back, an in-memory active profile with that id and an
        // empty name is returned.
        return profilesRepo.getProfileById(id) ?: Profile(id = id, name = "", isActive = true)
    }

    fun refresh(nowMillis: Long) {
        // Each call starts its own coroutine. Overlapping calls each publish a full state, and the
        // one that finishes last wins.
        viewModelScope.launch {
            buildUiState(nowMillis)
        }
    }

    /**
     * Runs while the launcher is resumed: the resume check (LauncherTimeCheckAction), then the
     * 10-second refresh (ClockTickJob) until the launcher leaves the resumed state.
     */
    suspend fun refreshOnResume() = coroutineScope {
        LauncherTimeCheckAction(this@AppLimitsViewModel, System.currentTimeMillis()).invoke()
        tick(this@AppLimitsViewModel)
    }

    /** Re-reads whether this app is the default home, after the system's chooser returns. */
    fun refreshDefaultLauncherState() = refresh(System.currentTimeMillis())

    /**
     * Asks to become the default home: the home alias is enabled and the grace period extended
     * first; then the HOME role request (Android 10+, when the role is not held), and the system's
     * home settings when that is not possible.
     */
    fun startDefaultLauncherFlow(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // The alias and the grace period are set before any request, so they hold whether or not
        // the role request succeeds.
        modeManager.setHomeAliasEnabled(true)
        modeManager.extendGracePeriod()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME) &&
                !roleManager.isRoleHeld(RoleManager.ROLE_HOME)
            ) {
                // A failed launch is caught, so the code falls through to the home settings screen
                // instead of crashing.
                val requested = runCatching {
                    launcher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME))
                }
                if (requested.isSuccess) return
            }
        }
        runCatching {
            // NEW_TASK is added because the passed context may not be an Activity. A failure here
            // is swallowed and nothing further happens.
            context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * A tap on a tile: a blocked app gives its block for the dialog; any other app is started
     * and null is returned.
     */
    fun onItemClick(item: LauncherAppItem): BlockedAppState? {
        (item.state as? BlockedAppState)?.let { return it }
        // A package without a launch intent starts nothing and also returns null, so the caller
        // cannot tell it apart from a successful launch.
        val intent = context.packageManager.getLaunchIntentForPackage(item.packageName) ?: return null
        // A failure to start the activity is swallowed as well.
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        return null
    }
}
