package com.dramenia.hooshyarak.sync.dto

import com.dramenia.hooshyarak.core.backup.BackupAppRule
import com.dramenia.hooshyarak.core.backup.BackupGlobalRules
import kotlinx.serialization.Serializable

/**
 * Rule payload made of the backup DTOs: per-app rules and optional global rules.
 */
@Serializable
data class RulePayload(
    val rules: List<BackupAppRule> = emptyList(),
    val globalRules: BackupGlobalRules? = null
)
