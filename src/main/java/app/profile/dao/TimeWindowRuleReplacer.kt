package app.profile.dao

import com.dramenia.hooshyarak.data.db.dao.TimeWindowDao
import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity

/** Replaces all time windows of a rule with new copies of [windows] bound to that rule. */
object TimeWindowRuleReplacer {

    @JvmStatic
    suspend fun replaceForRule(
        timeWindowDao: TimeWindowDao,
        ruleId: Long,
        windows: List<TimeWindowEntity>
    ) {
        timeWindowDao.deleteByRuleId(ruleId)
        // Empty input leaves the rule with no windows.
        if (windows.isEmpty()) return
        timeWindowDao.insertAll(
            windows.map {
                // Id 0L and ruleId replace the input's values; only day and minutes are kept.
                TimeWindowEntity(0L, ruleId, it.dayOfWeek, it.startMinuteOfDay, it.endMinuteOfDay)
            }
        )
    }
}
