/*
 * Room rows keyed by date and app, each pair holding one sent-seconds count.
 */
package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity

@Entity(tableName = "usage_sync_state", primaryKeys = ["dateKey", "packageName"])
data class UsageSyncStateEntity(
    val dateKey: String,
    val packageName: String,
    val sentSeconds: Long,
)
