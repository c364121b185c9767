package com.dramenia.hooshyarak.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of profiles. At most one row should have isActive set; remoteId is the server's id once
 * the profile is linked.
 */
@Entity(tableName = "profiles")
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val name: String,
    @JvmField val ageGroup: String,
    @JvmField val gender: String,
    @JvmField val avatarKey: String?,
    @JvmField val customPhotoUri: String?,
    @JvmField val isActive: Boolean,
    @JvmField val createdAt: Long,
    @JvmField val remoteId: String?,
)
