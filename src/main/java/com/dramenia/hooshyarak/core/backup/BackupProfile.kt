/*
 * Serializable profile entry in a backup, bundling optional global rules with its BackupAppRule
 * list.
 */
package com.dramenia.hooshyarak.core.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupProfile(
    val name: String,
    val ageGroup: String,
    val globalRules: BackupGlobalRules?,
    val rules: List<BackupAppRule>,
)
