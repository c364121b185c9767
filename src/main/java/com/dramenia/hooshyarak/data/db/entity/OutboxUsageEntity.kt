package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Usage seconds of one package on one day waiting to be uploaded. The constructor takes the two
 * numbers first.
 */
@Entity(tableName = "outbox_usage")
data class OutboxUsageEntity(
    @JvmField val deltaSeconds: Int,
    @JvmField val createdAt: Long,
    @PrimaryKey @JvmField val id: String,
    @JvmField val dateKey: String,
    @JvmField val packageName: String,
    @JvmField val profileRemoteId: String?,
)
