package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/** Response body that only carries an `ok` flag. */
@Serializable
data class OkResponse(val ok: Boolean = true)
