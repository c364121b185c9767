package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.model2.OverrideKind

/**
 * A temporary exception, active while expiresAtEpochMs is in the future. A null packageName
 * applies to every app.
 */
@Entity(
    tableName = "overrides",
    foreignKeys = [ForeignKey(ProfileEntity::class, ["id"], ["profileId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("profileId")],
)
data class OverrideEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val profileId: Long,
    @JvmField val packageName: String?,
    @JvmField val type: OverrideKind,
    @JvmField val value: Int,
    @JvmField val expiresAtEpochMs: Long,
)
