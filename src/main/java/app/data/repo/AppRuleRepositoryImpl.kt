package app.data.repo

import app.model2.AppRule
import com.dramenia.hooshyarak.data.db.dao.AppRuleDao
import com.dramenia.hooshyarak.data.db.dao.TimeWindowDao
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity
import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity

class AppRuleRepositoryImpl(
    private val appRuleDao: AppRuleDao,
    private val timeWindowDao: TimeWindowDao
) {
    /**
     * Upserts the rule for its profile and package, then replaces its time windows. Returns the
     * row id, or 0 if none could be found; in that case the windows are left untouched.
     */
    suspend fun saveAppRule(rule: AppRule): Long {
        // An updatedAt of zero or less counts as unset and is stamped with the current time.
        val ruleWithTs = if (rule.updatedAt <= 0L) {
            rule.copy(updatedAt = System.currentTimeMillis())
        } else {
            rule
        }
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
            appRuleDao.getByProfileAndPackage(entity.profileId, entity.packageName)?.id ?: 0L
        }
        var ruleId = appRuleDao.upsert(entity.copy(id = existingId))
        if (ruleId <= 0L) {
            // Upsert gave no usable id; fall back to the known or stored one
            ruleId = if (existingId > 0L) {
                existingId
            } else {
                // A second lookup finds a row that upsert wrote without returning its id.
                appRuleDao.getByProfileAndPackage(entity.profileId, entity.packageName)?.id ?: 0L
            }
        }
        // Windows are written only with a positive rule id, so they never point at row 0.
        if (ruleId > 0L) {
            timeWindowDao.replaceForRule(
                appRuleId = ruleId,
                windows = rule.windows.map {
                    // Each window gets id 0 and is bound to ruleId, so stored windows are rebuilt
                    // from rule.windows.
                    TimeWindowEntity(
                        id = 0L,
                        appRuleId = ruleId,
                        dayOfWeek = it.dayOfWeek,
                        startMinuteOfDay = it.startMinuteOfDay,
                        endMinuteOfDay = it.endMinuteOfDay
                    )
                }
            )
        }
        return ruleId
    }
}
