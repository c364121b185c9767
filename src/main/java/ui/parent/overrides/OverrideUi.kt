package ui.parent.overrides

import app.model2.OverrideKind

/** UI model of a single override entry. */
data class OverrideUi(
  val id: Long,
  val type: OverrideKind,
  val packageName: String?,
  val appLabel: String?,
  val value: Int,
  val expiresAtEpochMs: Long,
)
