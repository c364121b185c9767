package launcher

import android.content.Context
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
import app.schedule.activeScheduleOverride
import app.schedule.effectiveRules
import app.schedule.isScheduleActive
import app.service.OverridesRepository
import app.service.ProfileRepository
import app.service.RulesRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import app.service.UsageRepository
import app.util.NumberFormatter
import app.util.TelephonyChecker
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
import kotlinx.coroutines.launch
import usage.limit.CategoryEvaluator
import usage.limit.EvaluationInput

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
    private val coordinator: BlockController,
    private val pinGuard: PinVerifier,
    private val modeManager: ModeController,
    private val permissionHealth: TelephonyChecker
) : ViewModel() {

    private val evaluator = CooldownExpiry()
    private val categoryEvaluator = CategoryEvaluator()
    private val uiState = MutableStateFlow(LauncherUiState())
    val uiStateFlow: StateFlow<LauncherUiState> = uiState.asStateFlow()

    private suspend fun buildUiState(nowMillis: Long) {
        val zone = ZoneId.systemDefault()
        val settings = settingsRepo.settings.first()
        val rolloverHour = settings.rolloverHour
        require(rolloverHour in 0..23) { "rolloverHour must be 0..23" }
        // پیش از ساعت rollover، روز قبلی حساب می‌شود
        val time = Instant.ofEpochMilli(nowMillis).atZone(zone)
        // A rollover hour moves the start of the day. With rolloverHour 4, 02:30 on the 10th
        // counts as the 9th, so usage stays on the previous day until 04:00.
        val date = (if (time.hour < rolloverHour) time.minusDays(1L) else time).toLocalDate().toString()
        val profile = resolveActiveProfile()
        val installedApps = appCatalog.loadApps()
        val permissionsMissing = permissionHealth.isGranted(NumberFormatter.DEFAULT_HOME)

        // When limits are disabled, rules, overrides and usage are never read. Every app is listed
        // with an empty state and focus is off.
        if (settings.limitsDisabled) {
            uiState.value = LauncherUiState(
                calendarType = settings.calendarType,
                isLoading = false,
                profileId = profile.id,
                profileName = profile.name,
                profileAvatar = profile.avatar,
                profileColor = profile.color,
                profileDescription = profile.description,
                items = installedApps.map {
                    LauncherAppItem(
                        packageName = it.packageName,
                        displayName = it.label,
                        state = LauncherAppState(null, null)
                    )
                },
                focusActive = false,
                permissionsRequired = permissionsMissing,
                showUsage = settings.showUsage,
                compactGrid = settings.compactGrid
            )
            return
        }

        val rulesByPackage = rulesRepo.getRules(profile.id).associateBy { it.packageName }
        val globalRules = rulesRepo.getGlobalRules(profile.id)
        val overrides = overridesRepo.getActiveOverrides(profile.id, nowMillis)
        val usage = usageRepo.getUsage(profile.id, date)
        // This sums every package in the day's usage map, including apps that are hidden or
        // blocked.
        val totalUsedMs = usage.values.sum()
        val policy = globalRules?.categoryPolicy ?: CategoryPolicy()
        val categoryStatus = categoryEvaluator.summarize(
            policy,
            if (!policy.enabled) {
                // A disabled policy skips reading sessions and is summarised with no usage.
                emptyList()
            } else {
                CategoryEvaluator.collectUsage(
                    usageRepo.observeSessions(profile.id, date).first(),
                    rulesByPackage.mapValues { it.value.category }
                )
            }
        )

        val items = installedApps.mapNotNull { app ->
            var rule = rulesByPackage[app.packageName]
            if (rule == null) {
                // An app with no rule appears only if unmanaged apps are shown. It is then treated
                // as ALLOWED with no limit of its own.
                if (!settings.showUnmanagedApps) return@mapNotNull null
                rule = AppRule(
                    profileId = profile.id,
                    packageName = app.packageName,
                    mode = RuleMode.ALLOWED,
                    limitMinutes = null
                )
            }
            // Blocked apps are left out of the launcher list and are not shown as blocked.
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
                settings.defaultLimitMinutes,
                settings.enforceDefaultLimit
            )
            var decision = evaluator.evaluate(input)
            // The category check can only turn Allowed into a block. An existing block keeps its
            // own reason and until time.
            if (decision is Allowed && !categoryEvaluator.isAllowed(policy, categoryStatus, rule.category)) {
                decision = BlockedResult(BlockReason.EDUCATION_REQUIRED)
            }
            val state = when (decision) {
                is Allowed -> LauncherAppState(decision.remainingMinutes, remainingMinutes(input, rule, overrides))
                is BlockedResult -> BlockedAppState(decision.reason, decision.until)
            }
            LauncherAppItem(
                packageName = app.packageName,
                displayName = app.label,
                state = state
            )
        }

        val categoryRemainingMinutes = if (policy.enabled && categoryStatus.isActive()) {
            val remainingMs = categoryStatus.remainingMs
            // This rounds up to whole minutes: 60001 ms gives 2 and 1 ms gives 1.
            if (remainingMs <= 0L) 0 else ((remainingMs + 59999L) / 60000L).toInt()
        } else {
            null
        }
        val effective = effectiveRules(globalRules, activeScheduleOverride(overrides, nowMillis))
        val focusActive = effective != null && isScheduleActive(effective, nowMillis, zone)

        uiState.value = LauncherUiState(
            categoryRemainingMinutes = categoryRemainingMinutes,
            calendarType = settings.calendarType,
            isLoading = false,
            profileId = profile.id,
            profileName = profile.name,
            profileAvatar = profile.avatar,
            profileColor = profile.color,
            profileDescription = profile.description,
            items = items,
            focusActive = focusActive,
            permissionsRequired = permissionsMissing,
            showUsage = settings.showUsage,
            compactGrid = settings.compactGrid
        )
    }

    // دقیقه‌های باقی‌مانده با احتساب overrideهای فعال (PAUSE_LIMITS و EXTRA_MINUTES)
    private fun remainingMinutes(input: EvaluationInput, rule: AppRule, overrides: List<Override>): Int? {
        if (rule.mode == RuleMode.BLOCKED) return null
        // Overrides are checked again against nowMillis, and one expiring exactly now is ignored.
        val active = overrides.filter { it.expiresAt > input.nowMillis }
        val paused = active.any {
            // A pause with no package applies to every app.
            it.kind == OverrideKind.PAUSE_LIMITS && (it.packageName == null || it.packageName == rule.packageName)
        }
        // A limit exists only when no pause applies and enforceDefaultLimit is set. A RESTRICTED
        // rule with no minutes falls back to the default.
        val limit = if (!paused && input.enforceDefaultLimit) {
            if (rule.mode == RuleMode.RESTRICTED) rule.limitMinutes ?: input.defaultLimitMinutes else input.defaultLimitMinutes
        } else {
            null
        }
        if (limit == null) return null
        val extraMinutes = active
            .filter { it.kind == OverrideKind.EXTRA_MINUTES && it.packageName == rule.packageName }
            .sumOf { it.minutes }
        // This rounds up and never goes below 0. Limit 30 plus 10 extra is 2,400,000 ms; with
        // 2,390,000 ms used, 10,000 ms remain, which shows as 1.
        return ((((limit + extraMinutes) * 60000L - input.usedMs).coerceAtLeast(0L) + 59999L) / 60000L).toInt()
    }

    private suspend fun resolveActiveProfile(): Profile {
        val all = profilesRepo.observeProfiles().first()
        // If no profile is active, the first one is stored as active. The returned copy is marked
        // active without reading it back.
        val active = all.find { it.isActive } ?: all.firstOrNull()
        if (active != null) {
            if (!active.isActive) {
                profilesRepo.setActive(active.id)
            }
            return active.copy(isActive = true)
        }
        // هیچ پروفایلی وجود ندارد؛ پروفایل پیش‌فرض ساخته و فعال می‌شود
        val id = profilesRepo.insert(Profile(name = context.getString(2131624205)))
        profilesRepo.setActive(id)
        return profilesRepo.getProfile(id) ?: Profile(id = id, name = "", isActive = true)
    }

    fun refresh(nowMillis: Long) {
        // Each refresh starts its own build, and whichever finishes last sets the state.
        viewModelScope.launch {
            buildUiState(nowMillis)
        }
    }
}
