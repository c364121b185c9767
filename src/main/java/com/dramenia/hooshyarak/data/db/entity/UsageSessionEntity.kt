/*
 * Room rows, each holding one app's usage interval for a profile, timed in epoch milliseconds.
 */
package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a profile also deletes its sessions, and a second row with the same profile, app and
 * start time breaks the unique index.
 */
@Entity(
    tableName = "usage_session",
    foreignKeys = [ForeignKey(ProfileEntity::class, ["id"], ["profileId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("profileId", "packageName", "startEpochMs", unique = true)],
)
data class UsageSessionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val packageName: String,
    val startEpochMs: Long,
    val endEpochMs: Long,
    val dateKey: String,
)
