/*
 * Serializable backup root holding export metadata plus profiles; a missing schemaVersion decodes
 * as 1.
 */
package com.dramenia.hooshyarak.core.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupFile(
    val schemaVersion: Int = 1,
    val exportedAtEpochMs: Long,
    val appVersionName: String,
    val profiles: List<BackupProfile>
)
