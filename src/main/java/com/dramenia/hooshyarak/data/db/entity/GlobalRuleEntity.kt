package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.dramenia.hooshyarak.domain.model.CategoryPolicy

/**
 * The profile-wide rules, one row per profile. Null minutes mean "not set"; the category policy is
 * kept in the cat_ columns.
 */
@Entity(
    tableName = "global_rules",
    foreignKeys = [ForeignKey(ProfileEntity::class, ["id"], ["profileId"], onDelete = ForeignKey.CASCADE)],
)
data class GlobalRuleEntity(
    @PrimaryKey @JvmField val profileId: Long,
    @JvmField val totalDailyLimitMinutes: Int?,
    @JvmField val bedtimeStartMinute: Int?,
    @JvmField val bedtimeEndMinute: Int?,
    @JvmField val breakEveryMinutes: Int?,
    @JvmField val breakDurationMinutes: Int?,
    @JvmField val breakRemindersEnabled: Boolean,
    @JvmField val warningsEnabled: Boolean,
    @Embedded(prefix = "cat_") @JvmField val categoryPolicy: CategoryPolicy = CategoryPolicy(),
)
