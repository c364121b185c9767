/*
 * Builds and restores backups of all profiles with their app rules and global rules, and holds the
 * backup screen's state. createBackup reads the profile list once, then reads each profile's rules
 * through ArchiveRepository and maps them into backup records. restoreBackup walks a backup the
 * other way, matching profiles by name. Picker results go through ImportUriCallback, and
 * launchExport and launchImport call ExportBackupJob or ImportBackupJob inside a coroutine on
 * viewModelScope. mutableUiState is the one state holder and uiState its read-only view;
 * onEventHandled and clearLocked reset its result and locked parts.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.Profile
import app.model2.RuleEntry
import app.model2.RuleMode
import app.service.ArchiveRepository
import app.service.SessionRepository
import com.dramenia.hooshyarak.core.backup.BackupAppRule
import com.dramenia.hooshyarak.core.backup.BackupFile
import com.dramenia.hooshyarak.core.backup.BackupGlobalRules
import com.dramenia.hooshyarak.core.backup.BackupProfile
import com.dramenia.hooshyarak.core.backup.BackupWindow
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfilesViewModel @Inject constructor(
    @ApplicationContext @JvmField internal val context: Context,
    private val profilesRepo: SessionRepository,
    private val rulesRepo: ArchiveRepository,
    billing: BillingRepository,
) : ViewModel() {
    /**
     * Starts not busy, with no result, not allowed and not locked, in the positional order busy,
     * result, allowed, locked that copy also uses.
     */
    @JvmField internal val mutableUiState = MutableStateFlow(BackupUiState(false, null, false, false))
    val uiState: StateFlow<BackupUiState> = mutableUiState.asStateFlow()

    init {
        // billing is used only here, so it stays a constructor parameter rather than a property.
        viewModelScope.launch { collectModeState(billing, this@ProfilesViewModel) }
    }

    suspend fun createBackup(): BackupFile {
        val profiles = profilesRepo.observeProfiles().first()
        val createdAt = System.currentTimeMillis()
        // Profiles are read one after another in the order of the first emission, and the backup
        // keeps that order.
        val bProfiles = profiles.map { p ->
            val rules = rulesRepo.rulesFor(p.id)
            val global = rulesRepo.globalRulesFor(p.id)
            // A profile without global rules is stored with globalRules null; each rule's mode and
            // category are stored by enum name, and its windows as day, start minute and end
            // minute.
            BackupProfile(
                name = p.name, ageGroup = p.ageGroup,
                globalRules = global?.let { BackupGlobalRules(it.totalDailyLimitMinutes, it.bedtimeStartMinute, it.bedtimeEndMinute, it.breakEveryMinutes, it.breakDurationMinutes, it.breakRemindersEnabled, it.warningsEnabled, it.categoryPolicy) },
                rules = rules.map { r -> BackupAppRule(r.packageName, r.mode.name, r.dailyLimitMinutes, r.windows.map { BackupWindow(it.dayOfWeek, it.startMinuteOfDay, it.endMinuteOfDay) }, r.category.name) },
            )
        }
        // Format number 1, the creation time in epoch milliseconds, and a fixed version string.
        return BackupFile(1, createdAt, "0.2.0", bProfiles)
    }

    /**
     * Merges into current data: profiles not in the backup are left alone. existing is read once,
     * so a name that appears twice in the backup and matched no profile before the restore creates
     * two profiles.
     */
    suspend fun restoreBackup(backup: BackupFile) {
        val existing = profilesRepo.observeProfiles().first()
        // Only the first restored profile gets its sessions cleared
        var sessionsCleared = false
        backup.profiles.forEach { bp ->
            val id = existing.firstOrNull { it.name == bp.name }?.id ?: profilesRepo.insertProfile(Profile(name = bp.name, ageGroup = bp.ageGroup))
            // Every current rule of the profile is deleted first, so afterwards its rules are
            // exactly those in the backup.
            rulesRepo.rulesFor(id).forEach { rulesRepo.deleteRule(id, it.packageName) }
            // A mode name that RuleMode.valueOf rejects falls back to BLOCKED, so a stored mode of
            // "FOO" restores as BLOCKED. Each restored rule gets the current time as updatedAt.
            bp.rules.forEach { r -> rulesRepo.upsertRule(AppRule(profileId = id, packageName = r.packageName, mode = try { RuleMode.valueOf(r.mode) } catch (_: Throwable) { RuleMode.BLOCKED }, dailyLimitMinutes = r.dailyLimitMinutes, windows = r.windows.map { RuleEntry(it.dayOfWeek, it.startMinuteOfDay, it.endMinuteOfDay) }, updatedAt = System.currentTimeMillis(), category = AppCategoryFilter.categoryFor(r.category))) }
            // Global rules are written only when the backup has them; otherwise the profile keeps
            // its current ones. A null category policy becomes a default CategoryPolicy().
            bp.globalRules?.let { g -> rulesRepo.upsertGlobalRules(GlobalRules(id, g.totalDailyLimitMinutes, g.bedtimeStartMinute, g.bedtimeEndMinute, g.breakEveryMinutes, g.breakDurationMinutes, g.breakRemindersEnabled, g.warningsEnabled, g.categoryPolicy ?: CategoryPolicy())) }
            // Through clearProfileSessions this calls setProfileActive just once, for the first
            // profile in backup order; an empty backup activates none.
            if (!sessionsCleared) {
                profilesRepo.clearProfileSessions(id)
                sessionsCleared = true
            }
        }
    }

    /** The export picker's result: writes the backup to [uri], or shows the premium gate. */
    fun exportBackup(uri: Uri?) {
        // Hands the uri to ImportUriCallback with this view model and selector 0; importBackup
        // passes 1.
        ImportUriCallback(this, 0).invoke(uri)
    }

    /** The import picker's result: restores the backup read from [uri], or shows the premium gate. */
    fun importBackup(uri: Uri?) {
        ImportUriCallback(this, 1).invoke(uri)
    }

    fun launchExport(uri: Uri) {
        viewModelScope.launch { ExportBackupJob(this@ProfilesViewModel, uri) }
    }

    fun launchImport(uri: Uri) {
        viewModelScope.launch { ImportBackupJob(this@ProfilesViewModel, uri) }
    }

    /** The shown result has been seen: it is cleared so it shows once. */
    fun onEventHandled(event: BackupResult?) {
        // Clears only while the current result still equals event, so a newer result that arrived
        // in the meantime is kept; a null event does nothing.
        if (event != null) mutableUiState.update { if (it.result == event) it.copy(result = null) else it }
    }

    /** Closes the premium gate. */
    fun clearLocked() = mutableUiState.update { it.copy(locked = false) }
}

/** A category name as stored in a backup; an unknown name is UNCATEGORIZED. */
private object AppCategoryFilter {
    /**
     * Matching is exact and case-sensitive on the enum name, so a lower-case spelling of an entry
     * also falls back.
     */
    fun categoryFor(name: String): AppCategory = AppCategory.entries.firstOrNull { it.name == name } ?: AppCategory.UNCATEGORIZED
}

/**
 * This extension and the ones below only rename repository calls for use in createBackup and
 * restoreBackup.
 */
private suspend fun ArchiveRepository.rulesFor(profileId: Long) = getAppRules(profileId)

private suspend fun ArchiveRepository.globalRulesFor(profileId: Long) = getGlobalRule(profileId)

private suspend fun ArchiveRepository.deleteRule(profileId: Long, packageName: String) = deleteAppRule(profileId, packageName)

private suspend fun ArchiveRepository.upsertRule(rule: AppRule) = saveAppRule(rule)

private suspend fun ArchiveRepository.upsertGlobalRules(rules: GlobalRules) = setGlobalRule(rules)

/** The first restored profile becomes the active one. */
private suspend fun SessionRepository.clearProfileSessions(profileId: Long) = setProfileActive(profileId)

/** The data-class copy of the backup state, for Kotlin callers. */
internal fun BackupUiState.copy(
    busy: Boolean = this.busy,
    result: BackupResult? = this.result,
    allowed: Boolean = this.allowed,
    locked: Boolean = this.locked,
) = BackupUiState(busy, result, allowed, locked)

/** The backup screen's premium gate is open. */
val BackupUiState.showPremiumLock: Boolean get() = locked

/** The last backup result to show, if any. */
val BackupUiState.event: BackupResult? get() = result
