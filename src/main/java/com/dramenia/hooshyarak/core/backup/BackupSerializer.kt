package com.dramenia.hooshyarak.core.backup

import kotlinx.serialization.json.Json

/**
 * JSON codec for [BackupFile].
 */
object BackupSerializer {
    /**
     * Extra keys are ignored when reading; default values are still written out.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    fun serialize(file: BackupFile): String = json.encodeToString(BackupFile.serializer(), file)

    /**
     * Parses a backup JSON string back into a [BackupFile]. Returns null when
     * the payload is malformed or uses an unsupported `schemaVersion`.
     */
    fun deserialize(text: String): BackupFile? = runCatching {
        val parsed = json.decodeFromString(BackupFile.serializer(), text)
        // Any schemaVersion except 1 returns null, like malformed JSON.
        if (parsed.schemaVersion != 1) return@runCatching null
        parsed
    }.getOrNull()
}
