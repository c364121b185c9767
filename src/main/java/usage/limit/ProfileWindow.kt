/*
 * Weekly profile window, matched by day bitmask and minute range.
 */
package usage.limit

data class ProfileWindow(
	val profileId: String,
	val daysMask: Int,
	val startMinute: Int,
	val endMinute: Int,
	val priority: Int,
	val updatedAtMs: Long = 0L,
)
