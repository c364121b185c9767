package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An event log entry waiting to be uploaded. id is a client-made unique text id; type is the
 * EventType name as sent to the server.
 */
@Entity(tableName = "outbox_events")
data class OutboxEventEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val eventLogId: Long,
    @JvmField val type: String,
    @JvmField val packageName: String?,
    @JvmField val details: String?,
    @JvmField val timestamp: Long,
    @JvmField val createdAt: Long,
    @JvmField val profileRemoteId: String?,
)
