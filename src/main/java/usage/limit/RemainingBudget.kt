package usage.limit

/**
 * What the category policy leaves for the day: entertainment time still open (negative once
 * overdrawn), and the education time still needed to earn the next entertainment quota.
 */
data class RemainingBudget(
	val entertainmentRemainingMs: Long,
	val educationRemainingMsInCurrentUnit: Long,
	val educationRequirementMsPerUnit: Long,
) {
	fun hasRemaining(): Boolean = entertainmentRemainingMs > 0L

	/** True while entertainment is used up, so education is required before more opens. */
	fun isActive(): Boolean = !hasRemaining()
}
