/*
 * Maps app rules and global rules between the domain model and Room entities, behind
 * ArchiveRepository. App rules are looked up by profile id and package name. Each rule's time
 * windows are stored as separate rows linked by the rule's id. Saving writes the rule and its
 * windows in one database transaction. Reads load the rule rows first and then fetch the windows
 * for each rule. Global rules are looked up by profile id and converted field by field in both
 * directions by private extension functions.
 */
package app.data.repo

import androidx.room.withTransaction
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.RuleMode
import app.service.ArchiveRepository
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import com.dramenia.hooshyarak.data.db.dao.AppRuleDao
import com.dramenia.hooshyarak.data.db.dao.GlobalRuleDao
import com.dramenia.hooshyarak.data.db.dao.TimeWindowDao
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity
import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity
import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity

/**
 * Holds the database handle as well as the DAOs because saveAppRule runs its DAO calls inside
 * db.withTransaction; every other method calls a DAO directly.
 */
class AppRuleRepositoryImpl(
    private val db: HooshyarakDatabase,
    private val appRuleDao: AppRuleDao,
    private val timeWindowDao: TimeWindowDao,
    private val globalRuleDao: GlobalRuleDao,
) : ArchiveRepository {
    /**
     * Upserts the rule for its profile and package, then replaces its time windows. Returns the
     * row id, or 0 if none could be found; in that case the windows are left untouched.
     * Upserting the rule and replacing its windows share one transaction, so a failure at any step
     * rolls back all of them and never leaves a rule with only part of its windows saved.
     */
    override suspend fun saveAppRule(rule: AppRule): Long = db.withTransaction {
        // A rule whose updatedAt is zero or negative is stamped with the current time. A positive
        // value is kept as is.
        val ruleWithTs = if (rule.updatedAt <= 0L) {
            rule.copy(updatedAt = System.currentTimeMillis())
        } else {
            rule
        }
        // The copy above changes only updatedAt, so taking id from rule or from ruleWithTs gives
        // the same value.
        val entity = AppRuleEntity(
            id = rule.id,
            profileId = ruleWithTs.profileId,
            packageName = ruleWithTs.packageName,
            mode = ruleWithTs.mode,
            dailyLimitMinutes = ruleWithTs.dailyLimitMinutes,
            updatedAt = ruleWithTs.updatedAt,
            category = ruleWithTs.category
        )
        // A new rule takes over the id of an existing rule for the same profile and package
        val existingId = if (entity.id != 0L) {
            entity.id
        } else {
            // Example: a rule arrives with id 0 for a profile and package already stored as row 7.
            // existingId becomes 7, so the upsert writes to row 7 instead of adding a second row
            // for that pair.
            appRuleDao.getByProfileAndPackage(entity.profileId, entity.packageName)?.id ?: 0L
        }
        var ruleId = appRuleDao.upsert(entity.copy(id = existingId))
        if (ruleId <= 0L) {
            // Upsert gave no usable id; fall back to the known or stored one
            ruleId = if (existingId > 0L) {
                existingId
            } else {
                appRuleDao.getByProfileAndPackage(entity.profileId, entity.packageName)?.id ?: 0L
            }
        }
        // Windows are written only once a positive rule id is known, because each window row
        // carries that id. Every window is built with id 0, and the whole list goes to
        // replaceForRule, so an empty rule.windows list is passed as an empty list.
        if (ruleId > 0L) {
            timeWindowDao.replaceForRule(
                ruleId,
                rule.windows.map {
                    TimeWindowEntity(
                        0L,
                        ruleId,
                        it.dayOfWeek,
                        it.startMinuteOfDay,
                        it.endMinuteOfDay
                    )
                }
            )
        }
        ruleId
    }

    /**
     * Runs one window query per rule after loading the rule rows. None of these reads is wrapped
     * in a transaction.
     */
    override suspend fun getAppRules(profileId: Long): List<AppRule> {
        return appRuleDao.getByProfile(profileId).map { entity ->
            entity.toAppRule(windows = timeWindowDao.getByRuleId(entity.id))
        }
    }

    override suspend fun getAppRule(
        profileId: Long,
        packageName: String,
    ): AppRule? {
        // A missing rule returns null before any window lookup is made.
        val entity = appRuleDao.getByProfileAndPackage(profileId, packageName) ?: return null
        return entity.toAppRule(timeWindowDao.getByRuleId(entity.id))
    }

    override suspend fun deleteAppRule(
        profileId: Long,
        packageName: String,
    ) {
        // Deletes by profile and package through appRuleDao alone; this method makes no call to
        // timeWindowDao.
        appRuleDao.delete(profileId, packageName)
    }

    /**
     * Changes only the rule's mode. An existing rule keeps its id, category, daily limit and
     * windows, and gets a fresh updatedAt. A missing rule is created with no daily limit, the
     * UNCATEGORIZED category and no saved windows. The lookup and the upsert are separate calls,
     * not one transaction.
     */
    override suspend fun setAppCategory(
        profileId: Long,
        packageName: String,
        mode: RuleMode,
    ) {
        val existing = appRuleDao.getByProfileAndPackage(profileId, packageName)
        val now = System.currentTimeMillis()
        val entity =
            if (existing != null) {
                existing.copy(mode = mode, updatedAt = now)
            } else {
                AppRuleEntity(
                    id = 0L,
                    profileId = profileId,
                    packageName = packageName,
                    mode = mode,
                    dailyLimitMinutes = null,
                    category = AppCategory.UNCATEGORIZED,
                    updatedAt = now,
                )
            }
        appRuleDao.upsert(entity)
    }

    /**
     * Returns null when the profile has no stored global rule.
     */
    override suspend fun getGlobalRule(profileId: Long): GlobalRules? {
        return globalRuleDao.getByProfile(profileId)?.toGlobalRules()
    }

    /**
     * The entity is built from every field of rules, so the caller must pass a complete rule set,
     * not only the changed fields.
     */
    override suspend fun setGlobalRule(rules: GlobalRules) {
        globalRuleDao.upsert(rules.toEntity())
    }

    /**
     * The domain TimeWindow takes only the day and minute fields, so each window row's own id and
     * rule id are dropped here.
     */
    private fun AppRuleEntity.toAppRule(windows: List<TimeWindowEntity>): AppRule {
        return AppRule(
            id = id,
            profileId = profileId,
            packageName = packageName,
            mode = mode,
            dailyLimitMinutes = dailyLimitMinutes,
            windows =
                windows.map {
                    app.model2.TimeWindow(
                        dayOfWeek = it.dayOfWeek,
                        startMinuteOfDay = it.startMinuteOfDay,
                        endMinuteOfDay = it.endMinuteOfDay,
                    )
                },
            updatedAt = updatedAt,
            category = category,
        )
    }

    /**
     * This mapper and toEntity copy the same nine fields one to one, so a field added to
     * GlobalRules must be added to both for values to survive a save and reload.
     */
    private fun GlobalRuleEntity.toGlobalRules(): GlobalRules {
        return GlobalRules(
            profileId = profileId,
            totalDailyLimitMinutes = totalDailyLimitMinutes,
            bedtimeStartMinute = bedtimeStartMinute,
            bedtimeEndMinute = bedtimeEndMinute,
            breakEveryMinutes = breakEveryMinutes,
            breakDurationMinutes = breakDurationMinutes,
            breakRemindersEnabled = breakRemindersEnabled,
            warningsEnabled = warningsEnabled,
            categoryPolicy = categoryPolicy,
        )
    }

    /**
     * Mirror of toGlobalRules; keep the two field lists in step.
     */
    private fun GlobalRules.toEntity(): GlobalRuleEntity {
        return GlobalRuleEntity(
            profileId = profileId,
            totalDailyLimitMinutes = totalDailyLimitMinutes,
            bedtimeStartMinute = bedtimeStartMinute,
            bedtimeEndMinute = bedtimeEndMinute,
            breakEveryMinutes = breakEveryMinutes,
            breakDurationMinutes = breakDurationMinutes,
            breakRemindersEnabled = breakRemindersEnabled,
            warningsEnabled = warningsEnabled,
            categoryPolicy = categoryPolicy,
        )
    }
}
