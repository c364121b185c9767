/*
 * Runs a step-by-step setup wizard for a device profile. All UI state lives in one
 * MutableStateFlow, and every public action changes it with copy(). Suspend helpers write to the
 * profile, rules and settings repositories and to the mode controller. The steps run profile →
 * apps → pairing (child device only) → usage and permission steps → summary. advance() and next()
 * do a step's work before moving on, while goNext() and skip() only move. profileId and the
 * in-memory selection are shared by the helpers, so which profile row and which packages they act
 * on depends on calls made earlier.
 */
package onboarding

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.AppLanguage
import i18n.code
import kotlin.jvm.internal.Ref
import app.locale.AppLauncher
import app.mode.ModeController
import app.mode.ParentMode
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.Profile
import app.model2.RuleMode
import app.permission.ExemptPackages
import app.permission.Manufacturer
import app.permission.PermissionChecker
import app.pin.PinVerifier
import app.service.ArchiveRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Hilt supplies every collaborator. Several of them are exposed again unchanged through the
 * pass-through getters further down.
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val modeController: ModeController,
    private val profilesRepo: SessionRepository,
    private val rulesRepo: ArchiveRepository,
    private val appCatalog: SuspendHandler,
    private val health: PermissionChecker,
    private val settingsRepo: SettingsRepository,
    private val localeManager: AppLauncher,
    private val pinGuard: PinVerifier,
) : ViewModel() {

    /**
     * 0 means no profile is known yet. loadProfileAndStart and syncRules look up the active
     * profile when they see 0, and the first init block fills it from an existing active profile.
     */
    var profileId: Long = 0L
    /**
     * Package names chosen through applySelection. Null means no choice has been made, so
     * refreshAppList falls back to stored rules and then to the sensitivity default.
     */
    private var selectedIds: Set<String>? = null

    /**
     * Positional defaults start at WELCOME with an empty name and the "4-6" age group, which
     * selects the first preset in the rule defaults; the argument order must match
     * OnboardingUiState's constructor.
     */
    private val _state = MutableStateFlow(
        OnboardingUiState(
            false, OnboardingStep.WELCOME, "", "4-6", "BOY", "avatar_boy_1", null, false,
            AgeFilter.AGE_FILTERED_FIRST, emptyList(), emptyMap(), Manufacturer.GENERIC,
        )
    )
    /**
     * Exposed as mutable, so callers can write state directly as well as through this class's
     * methods.
     */
    val state: MutableStateFlow<OnboardingUiState> = _state
    /**
     * Read at decision time (advance, goNext, nextStep) rather than collected, so each branch uses
     * the mode current at that moment.
     */
    private val modeFlow = modeController.modeHolder


    /**
     * Runs before the second init block, because Kotlin executes init blocks and property
     * initializers in declaration order. With no active profile, a new one is created at once from
     * the default state (empty name, "4-6"). Otherwise only its id is taken and the row is left
     * unchanged.
     */
    init {
        modeController.pauseEnforcement()
        viewModelScope.launch {
            val existing = profilesRepo.getActiveProfile()
            if (existing == null) {
                loadProfileAndStart()
                return@launch
            }
            profileId = existing.id
        }
    }

    /**
     * Writes the wizard's profile fields and the age-based default rules; it is also exposed as
     * finishSetup. A known profileId updates that row, and nothing happens if the row is gone. An
     * unknown id adopts and updates the active profile. Otherwise a new active profile is
     * inserted. Repeat calls overwrite the same row, because profileId is set after the first
     * call.
     */
    private suspend fun loadProfileAndStart() {
        // A snapshot taken once, so the profile row, the rules and the settings all get the same
        // field values even if state changes while this is suspended.
        val current = _state.value
        // Reuse the current profile row when there is one; otherwise insert a new active profile.
        if (profileId == 0L) {
            val existing = profilesRepo.getActiveProfile()
            if (existing != null) {
                profileId = existing.id
                profilesRepo.updateProfile(
                    existing.copy(
                        name = current.profileName,
                        ageGroup = current.ageGroup,
                        gender = current.gender,
                        avatarKey = current.avatarKey,
                        customPhotoUri = current.customPhotoUri,
                    )
                )
            } else {
                profileId = profilesRepo.insertProfile(
                    Profile(
                        name = current.profileName,
                        ageGroup = current.ageGroup,
                        gender = current.gender,
                        avatarKey = current.avatarKey,
                        customPhotoUri = current.customPhotoUri,
                        isActive = true,
                    )
                )
                // Marks the new row active explicitly, in addition to isActive = true on the
                // inserted object.
                profilesRepo.setProfileActive(profileId)
            }
        } else {
            profilesRepo.getProfileById(profileId)?.let { profile ->
                profilesRepo.updateProfile(
                    profile.copy(
                        name = current.profileName,
                        ageGroup = current.ageGroup,
                        gender = current.gender,
                        avatarKey = current.avatarKey,
                        customPhotoUri = current.customPhotoUri,
                    )
                )
            }
        }

        // Default global rules per age group:
        val defaults = when (current.ageGroup) {
            "4-6"     -> GlobalRules(profileId = profileId, totalDailyLimitMinutes = 60, bedtimeStartMinute = 1170, bedtimeEndMinute = 420, breakEveryMinutes = 30, breakDurationMinutes = 10, breakRemindersEnabled = true)
            "7-9"     -> GlobalRules(profileId = profileId, totalDailyLimitMinutes = 90, bedtimeStartMinute = 1230, bedtimeEndMinute = 420, breakEveryMinutes = 45, breakDurationMinutes = 10, breakRemindersEnabled = true)
            "13-15"   -> GlobalRules(profileId = profileId, totalDailyLimitMinutes = 150, bedtimeStartMinute = 1350, bedtimeEndMinute = 450, breakEveryMinutes = 60, breakDurationMinutes = 10, breakRemindersEnabled = true)


            "16-18"   -> GlobalRules(profileId = profileId, totalDailyLimitMinutes = 180, bedtimeStartMinute = 1410, bedtimeEndMinute = 450, breakEveryMinutes = 90, breakDurationMinutes = 15, breakRemindersEnabled = true)
            else      -> GlobalRules(profileId = profileId, totalDailyLimitMinutes = 120, bedtimeStartMinute = 1290, bedtimeEndMinute = 450, breakEveryMinutes = 60, breakDurationMinutes = 10, breakRemindersEnabled = true)
        }
        // Any age-group string not matched above gets the middle preset: 120 minutes a day with a
        // break every 60 minutes. In every preset the bedtime end value is below the start (for
        // example 1170 and 420).
        rulesRepo.setGlobalRule(defaults)

        // Mirrors the same profile fields into the controller's settings, so they match the stored
        // row.
        modeController.updateSettings { it.copy(profileId = profileId, profileName = current.profileName, ageGroup = current.ageGroup, gender = current.gender, avatarKey = current.avatarKey, customPhotoUri = current.customPhotoUri) }
    }

    /**
     * Builds the app list only once: a non-empty list returns at once, so later toggles and sorts
     * are not overwritten. Each app's selection comes from the in-memory choice, else stored
     * ALLOWED/RESTRICTED rules, else "not sensitive". Example: with no choice and no rules, a
     * sensitive app starts unselected and a plain one starts selected.
     */
    private suspend fun refreshAppList() {
        if (_state.value.apps.isNotEmpty()) return
        _state.update { it.copy(appsLoading = true) }

        // Without a profile there are no rules to read.
        val persisted: Set<String> = if (profileId == 0L) emptySet()
        else rulesRepo.getAppRules(profileId)
            .filter { it.mode == RuleMode.ALLOWED || it.mode == RuleMode.RESTRICTED }
            .map { it.packageName }.toSet()

        // An empty stored set counts as no choice, so a profile with no rules still gets the
        // sensitivity default. A non-null selectedIds wins even when empty, leaving every app
        // unselected.
        val initialSelection = selectedIds ?: persisted.takeIf { it.isNotEmpty() }
        val ageGroup = _state.value.ageGroup

        // Browsers and exempt packages count as sensitive at every age, so without an earlier
        // choice they start unselected.
        val entries = appCatalog.handle().map { app ->
            val browser = app.packageName in browserPackages
            val critical = browser || app.packageName in ExemptPackages
            val sensitive = critical || isSensitive(app.packageName, app.label, app.isSystem, ageGroup)
            AppSelectionEntry(
                packageName = app.packageName,
                label = app.label,
                selected = initialSelection?.contains(app.packageName) ?: !sensitive,
                sensitive = sensitive,
            )
        }
        // Sorted by the current sort key, so the first display matches the sort chooser.
        val sorted = sortApps(entries, _state.value.appsSort)
        _state.update { it.copy(apps = sorted, appsLoading = false) }

    }

    /**
     * Matching uses substrings of the lowercased package name and label, so any name containing a
     * keyword matches. Social keywords apply at every age. For "4-6", system apps and sensitive
     * keywords in either field count; for "7-9", only keywords in the package name count. Other
     * groups add nothing.
     */
    private fun isSensitive(packageName: String, label: String, isSystem: Boolean, ageGroup: String): Boolean {
        val pkg = packageName.lowercase()
        val name = label.lowercase()
        val socialMedia = socialKeywords.any { it in pkg || it in name }
        if (socialMedia) return true
        return when (ageGroup) {
            "4-6" ->
                isSystem || sensitiveKeywords.any { it in pkg || it in name }
            "7-9" ->
                sensitiveKeywords.any { it in pkg }
            else -> false
        }
    }

    /**
     * AGE_FILTERED_FIRST orders by sensitive, then selected, then label ignoring case.
     * SELECTED_FIRST drops the sensitive key. ALPHABETICAL uses only the label.
     */
    private fun sortApps(list: List<AppSelectionEntry>, sort: AgeFilter): List<AppSelectionEntry> = when (sort) {
        AgeFilter.AGE_FILTERED_FIRST ->
            list.sortedWith(compareByDescending<AppSelectionEntry> { it.sensitive }.thenByDescending { it.selected }.thenBy { it.label.lowercase() })
        AgeFilter.SELECTED_FIRST ->
            list.sortedWith(compareByDescending<AppSelectionEntry> { it.selected }.thenBy { it.label.lowercase() })
        AgeFilter.ALPHABETICAL ->
            list.sortedBy { it.label.lowercase() }
    }

    /**
     * Makes the stored rules match the selection. Rules for unselected packages are deleted, and
     * each selected package is saved as ALLOWED with no per-app limit. The controller gets the
     * same set. With profileId 0 and no active profile, it returns without writing anything.
     */
    private suspend fun syncRules() {

        if (profileId == 0L) {
            val existing = profilesRepo.getActiveProfile() ?: return
            profileId = existing.id
        }

        // One timestamp shared by every rule saved in this pass.
        val now = System.currentTimeMillis()
        val existingRules = rulesRepo.getAppRules(profileId)
        val chosen = _state.value.apps.filter { it.selected }.map { it.packageName }.toSet()

        // Deleting first leaves only rules for selected packages. A still-selected app that had a
        // RESTRICTED rule is saved again below as ALLOWED.
        existingRules
            .filter { it.packageName !in chosen }
            .forEach { rulesRepo.deleteAppRule(profileId, it.packageName) }

        _state.value.apps.filter { it.selected }.forEach { entry ->
            rulesRepo.saveAppRule(AppRule(
                profileId = profileId, packageName = entry.packageName,
                mode = RuleMode.ALLOWED, dailyLimitMinutes = null, updatedAt = now))
        }
        // Hand the confirmed selection to the mode controller.
        modeController.updateSettings { it.copy(selectedPackages = chosen) }
    }

    /**
     * Does the current step's work, then moves on. The step is read before launching, so another
     * call made while that work is suspended acts on the same step again. Steps not listed here
     * fall through to goNext.
     */
    fun advance() {
        val step = _state.value.step
        viewModelScope.launch {
            when (step) {
                OnboardingStep.WELCOME    -> _state.update { it.copy(step = OnboardingStep.PROFILE) }
                OnboardingStep.PROFILE    -> { loadProfileAndStart(); _state.update { it.copy(step = OnboardingStep.APPS) } }
                OnboardingStep.APPS       -> {
                    syncRules()
                    if (modeFlow.value == ParentMode.CHILD) _state.update { it.copy(step = OnboardingStep.PAIRING) }
                    else _state.update { it.copy(step = OnboardingStep.USAGE) }
                }
                OnboardingStep.USAGE          -> {
                    // Fills in permissions and the maker before the permission steps are shown.
                    loadManufacturerGuide()
                    _state.update { it.copy(step = OnboardingStep.ACCESSIBILITY) }
                }
                OnboardingStep.NOTIFICATIONS -> {
                    modeController.finishSetup()
                    // In UNSET or any other mode, neither call is made.
                    when {
                        modeFlow.value == ParentMode.CHILD ->
                            modeController.enforce()

                        modeFlow.value == ParentMode.PARENT ->
                            modeController.setHomeAliasEnabled(false)
                    }
                    _state.update { it.copy(step = OnboardingStep.SUMMARY) }
                }
                OnboardingStep.PAIRING    -> _state.update { it.copy(step = OnboardingStep.USAGE) }
                OnboardingStep.SUMMARY    -> Unit
                else -> goNext()
            }
        }
    }

    /**
     * Moves without doing the step's work. Entering APPS loads the app list first, so the step
     * opens populated. Steps not named here go to the next enum entry. From the last entry,
     * getOrNull gives null and the method returns without change.
     */
    fun goNext() {
        val cur = _state.value.step
        var next = when {
            cur == OnboardingStep.APPS && modeFlow.value == ParentMode.CHILD ->
                OnboardingStep.PAIRING
            cur == OnboardingStep.APPS -> OnboardingStep.USAGE
            cur == OnboardingStep.PAIRING -> OnboardingStep.USAGE
            else -> OnboardingStep.entries.getOrNull(cur.ordinal + 1)
        } ?: return
        viewModelScope.launch {
            if (next == OnboardingStep.APPS) refreshAppList()
            _state.update { it.copy(step = next) }
        }
    }

    /**
     * Keeps the chosen set in memory for refreshAppList and pushes it to the controller at once.
     * No app rules are written here; syncRules does that.
     */
    fun applySelection(entries: ArrayList<AppSelectionEntry>) {
        val chosen = entries.filter { it.selected }.map { it.packageName }.toSet()
        selectedIds = chosen
        viewModelScope.launch {
            // Apply the selection right away as well as keeping it in memory.
            modeController.updateSettings { it.copy(selectedPackages = chosen) }
        }
    }


    /**
     * Reads permissions and maps Build.MANUFACTURER, ignoring case, to one of three maker families
     * or GENERIC. Because checkAll runs inside update, it can run more than once if the update
     * retries under contention.
     */
    fun loadManufacturerGuide() {
        _state.update {
            val permissionChecker = health.checkAll()
            val maker = Build.MANUFACTURER
            val manufacturer = when {
                maker == null -> Manufacturer.GENERIC
                maker.equals("Xiaomi", ignoreCase = true) || maker.equals("Redmi", ignoreCase = true) -> Manufacturer.XIAOMI
                maker.equals("Huawei", ignoreCase = true) || maker.equals("Honor", ignoreCase = true) -> Manufacturer.HUAWEI
                maker.equals("samsung", ignoreCase = true) -> Manufacturer.SAMSUNG
                else -> Manufacturer.GENERIC
            }
            it.copy(permissions = permissionChecker, manufacturer = manufacturer)
        }

        // Poll the permission state every 2 s while the view model is alive.
        viewModelScope.launch {
            // Starts as null, so the first check always differs and is published.
            var lastSignature: String? = null
            while (isActive) {
                val permissionChecker = health.checkAll()
                // Comparing a string of key:value pairs replaces the state only when a grant
                // changes, so collectors are not woken every 2 s.
                val signature = permissionChecker.map { "${it.key}:${it.value}" }.toString()
                if (signature != lastSignature) {
                    lastSignature = signature
                    _state.update { it.copy(permissions = permissionChecker) }
                }
                delay(2_000)
            }
        }
    }


    /**
     * Pass-through accessors for callers that need the collaborators or flows directly.
     */
    val modeManager: ModeController get() = modeController
    val mode: StateFlow<DeviceMode> get() = modeFlow
    val uiState: MutableStateFlow<OnboardingUiState> get() = _state
    val pinVerifier: PinVerifier get() = pinGuard
    val permissionChecker: PermissionChecker get() = health
    val profileRepository: SessionRepository get() = profilesRepo
    val settingsRepository: SettingsRepository get() = settingsRepo
    val languagePreferences: AppLauncher get() = localeManager
    /**
     * Reads and writes the same field that applySelection sets, so a value stored here also steers
     * refreshAppList.
     */
    var savedSelection: Set<String>?
        get() = selectedIds
        set(value) { selectedIds = value }

    /** Set once the permission steps have started polling the grant state. */
    private var permissionPolling = false

    /**
     * Runs after the first init block and after every property declared above it, so
     * permissionPolling is already false here.
     */
    init {
        // Resumes a wizard left half-way: stored step, profile fields and device maker.
        viewModelScope.launch { StateSyncRunner(this@OnboardingViewModel).invoke(this) }
    }

    /** The step after [step]: PAIRING only on a child device. */
    private fun nextStep(step: OnboardingStep): OnboardingStep? = when {
        step == OnboardingStep.APPS && modeFlow.value == ParentMode.CHILD -> OnboardingStep.PAIRING
        // Same routing as goNext. The last enum entry yields null, which makes next() return
        // without launching anything.
        step == OnboardingStep.APPS || step == OnboardingStep.PAIRING -> OnboardingStep.USAGE
        else -> OnboardingStep.entries.getOrNull(step.ordinal + 1)
    }

    /**
     * Finishes the current step and enters the next. On the mode chooser (mode UNSET) Next keeps
     * this device a parent device.
     */
    fun next() {
        // While no mode is chosen, Next picks PARENT instead of changing steps.
        if (modeFlow.value == ParentMode.UNSET) {
            setMode(ParentMode.PARENT)
            return
        }
        val step = _state.value.step
        // The target is held in a Ref.ObjectRef and passed to StepFinisher as a holder, together
        // with the step read before launch.
        val target = Ref.ObjectRef<Any?>()
        target.element = nextStep(step) ?: return
        viewModelScope.launch { StepFinisher(target, this@OnboardingViewModel, step).invoke() }
    }

    /** One step back; from WELCOME back to the mode chooser, and from there to the language list. */
    fun back() {
        viewModelScope.launch {
            // The mode is checked inside the coroutine, so the mode at run time decides which
            // handler runs.
            if (modeFlow.value == ParentMode.UNSET) TimedRefresher(this@OnboardingViewModel).invoke()
            else StepAdvancer(_state.value.step, this@OnboardingViewModel).invoke()
        }
    }

    /** Moves on without the step's work (a permission left ungranted). */
    fun skip() = goNext()

    fun setMode(mode: DeviceMode) {
        viewModelScope.launch { FinishOnboardingContinuation(this@OnboardingViewModel, mode).invoke() }
    }

    fun restart() {
        // The controller is reset first, and the step becomes WELCOME only after restartWizard
        // returns.
        viewModelScope.launch {
            modeController.restartWizard()
            _state.update { it.copy(step = OnboardingStep.WELCOME) }
        }
    }

    /** Marks onboarding done, loads the mode's stores and ends the wizard. */
    fun finish() {
        viewModelScope.launch {
            modeController.finishSetup()
            StateRefresher(this@OnboardingViewModel).invoke()
        }
    }

    /**
     * Public suspend entry points for the private helpers, so other coroutine code can run each
     * step's work directly.
     */
    suspend fun finishSetup() = loadProfileAndStart()

    suspend fun enableRestrictions() = syncRules()

    suspend fun loadApps() = refreshAppList()

    /** Starts the permission polling and the maker's guide once, on the first permission step. */
    fun startAll() {
        // The guard lets repeated calls from the permission screens start only one polling loop.
        if (permissionPolling) return
        permissionPolling = true
        loadManufacturerGuide()
    }

    fun refreshPermissions() {
        // A single check without the 2 s loop; refresh() makes the same call.
        _state.update { it.copy(permissions = health.checkAll()) }
    }

    fun refresh() = refreshPermissions()

    fun setLanguage(context: Context, language: AppLanguage) {
        // Once stored, the activity is recreated so that its context takes the new locale.
        viewModelScope.launch { SelectLanguageContinuation(this@OnboardingViewModel, language) { context.findActivity()?.recreate() }.invoke() }
    }

    /**
     * Updates the visible code at once. Then, in the background, it sets the launcher's language,
     * stores the enum name under "selected_language" and updates settings. Unlike setLanguage, it
     * does not recreate the activity.
     */
    fun onProfileLanguageChange(language: AppLanguage) {
        _state.update { it.copy(languageCode = language.code) }
        viewModelScope.launch {
            localeManager.language = language
            localeManager.prefs.edit().putString("selected_language", language.name).apply()
            settingsRepo.updateSettings(LanguageChoiceFunction(language))
        }
    }

    fun setAppsSort(sort: OnboardingAppsSort) {
        // Re-sorts in the same update, so the sort key and the list order always agree.
        _state.update { it.copy(appsSort = sort, apps = sortApps(it.apps, sort)) }
    }

    fun selectAllApps() = selectAll(true)

    fun clearAllApps() = selectAll(false)

    /**
     * Sets every entry, then re-sorts, because selection is a sort key in two of the orders. The
     * full list is then forwarded, so selectedIds matches it.
     */
    private fun selectAll(selected: Boolean) {
        _state.update { s -> s.copy(apps = sortApps(s.apps.map { it.copy(selected = selected) }, s.appsSort)) }
        applySelection(ArrayList(_state.value.apps))
    }

    fun toggleApp(entry: AppSelectionEntry) = toggleApp(entry.packageName)

    /**
     * Flips only entries with a matching package and keeps the order, so a toggled entry does not
     * jump. applySelection then receives the whole list.
     */
    fun toggleApp(packageName: String) {
        _state.update { s ->
            s.copy(apps = s.apps.map { if (it.packageName == packageName) it.copy(selected = !it.selected) else it })
        }
        applySelection(ArrayList(_state.value.apps))
    }

    fun onProfileNameChange(name: String) {
        // The state updates synchronously, so the name field keeps pace with typing before the
        // launched sender runs.
        _state.update { it.copy(profileName = name) }
        viewModelScope.launch { StartEventSender(this@OnboardingViewModel, name).invoke() }
    }

    fun onGenderChange(gender: String) = OnboardingEventHandler(4, this).invoke(gender)

    fun onPhotoPicked(uri: Uri?) = OnboardingEventHandler(3, this).invoke(uri)

    fun selectAvatar(key: String) {
        // Choosing a built-in avatar clears any picked photo, so only one picture source is kept.
        _state.update { it.copy(avatarKey = key, customPhotoUri = null) }
        viewModelScope.launch { StopEventSender(this@OnboardingViewModel, key).invoke() }
    }

    /** Before the home settings open: keeps this app as the home alias and holds enforcement off briefly. */
    fun onHomeRequested() {
        // The grace period is extended before the home alias is enabled.
        modeController.extendGracePeriod()
        modeController.setHomeAliasEnabled(true)
    }

    /**
     * Opens the system chooser for home apps, falling back to the home settings screen if that
     * start throws. NEW_TASK is added because context may not be an activity. The fallback is not
     * wrapped, so a failure there reaches the caller.
     */
    fun openHomeChooser(context: Context) {
        onHomeRequested()
        val chooser = Intent.createChooser(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(chooser) }
            .onFailure { context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    private companion object {
        /**
         * Settings packages plus browser packages. Each one is treated as sensitive whatever the
         * age group.
         */
        val browserPackages = ExemptPackages.settingsPackages + setOf(
            "com.android.chrome", "org.mozilla.firefox", "com.sec.android.app.sbrowser",
            "com.opera.browser", "com.brave.browser", "com.microsoft.emmx",
            "com.duckduckgo.mobile.android", "mark.via",
        )

        /**
         * Matched as substrings at every age, so the last entry catches any package or label
         * containing that word.
         */
        val socialKeywords = listOf(
            "instagram", "telegram", "whatsapp", "tiktok", "rubika",
            "eitaa", "bale", "soroush", "youtube", "aparat",
            "browser",
        )
        /**
         * Consulted only for the two youngest age groups.
         */
        val sensitiveKeywords = listOf(
            "wallet", "bank", "pay", "files", "filemanager",
            "email", "gmail", "contacts", "dialer", "messaging",
        )
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity. Returns null for
 * a context whose chain ends without one, such as an application context.
 */
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
