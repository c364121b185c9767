package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.model2.AppCategory
import app.model2.RuleMode

/**
 * One rule per profile and package; deleting the profile deletes its rules. mode and category are
 * stored by constant name.
 */
@Entity(
    tableName = "app_rules",
    foreignKeys = [ForeignKey(ProfileEntity::class, ["id"], ["profileId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("profileId", "packageName", unique = true)],
)
data class AppRuleEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val profileId: Long,
    @JvmField val packageName: String,
    @JvmField val mode: RuleMode,
    @JvmField val dailyLimitMinutes: Int?,
    @JvmField val updatedAt: Long,
    @JvmField val category: AppCategory = AppCategory.UNCATEGORIZED,
)
