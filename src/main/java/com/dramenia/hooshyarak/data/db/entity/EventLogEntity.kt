package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model2.EventType

/** One local event log entry; type is stored by constant name. */
@Entity(tableName = "event_log")
data class EventLogEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val timestamp: Long,
    @JvmField val type: EventType,
    @JvmField val packageName: String?,
    @JvmField val details: String?,
)
