/*
 * Replays usage entries in time order to find the remaining entertainment budget under a category
 * policy, and then decides whether a session of a given category may run. Educational time earns
 * whole units of extra entertainment quota. isAllowed only reads a RemainingBudget, so
 * computeRemainingBudget must produce that budget first.
 */
package usage.limit

import app.model2.AppCategory
import com.dramenia.hooshyarak.domain.model.CategoryPolicy

class CategoryEvaluator {
	companion object {
		@JvmStatic
		fun computeRemainingBudget(
			policy: CategoryPolicy,
			usageEntries: List<UsageEntry>,
		): RemainingBudget {
			// A disabled policy reports an effectively unlimited entertainment budget.
			if (!policy.enabled) {
				return RemainingBudget(
					entertainmentRemainingMs = Long.MAX_VALUE,
					educationRemainingMsInCurrentUnit = 0,
					educationRequirementMsPerUnit = 0,
				)
			}

			// Minutes below 1 are raised to 1, which keeps the unit loop below from spinning
			// forever on a zero requirement.
			val entertainmentQuotaMs = policy.entertainmentQuotaMinutes.coerceAtLeast(1) * 60_000L
			val educationRequirementMsPerUnit = policy.requiredEducationMinutes.coerceAtLeast(1) * 60_000L
			var entertainmentRemainingMs = entertainmentQuotaMs
			var educationAccumulatedMs = 0L

			// Order matters because whether education counts can depend on whether entertainment
			// time was already used up at that moment.
			usageEntries.sortedBy { it.startEpochMs }.forEach { entry ->
				val duration = entry.durationMs.coerceAtLeast(0)
				if (duration == 0L) return@forEach

				when (entry.category) {
					AppCategory.EDUCATIONAL -> {
						// Education counts only if the policy counts it during entertainment or
						// the budget is spent. Example: with a 30 min quota and a 10 min
						// requirement, 25 educational minutes earn two units (+60 min), and 5 min
						// carry over.
						if (policy.countEducationDuringEntertainment || entertainmentRemainingMs <= 0L) {
							educationAccumulatedMs += duration
						}
						while (educationAccumulatedMs >= educationRequirementMsPerUnit) {
							educationAccumulatedMs -= educationRequirementMsPerUnit
							entertainmentRemainingMs += entertainmentQuotaMs
						}
					}

					AppCategory.ENTERTAINMENT -> {
						entertainmentRemainingMs -= duration
					}

					AppCategory.UNCATEGORIZED -> {
						if (policy.treatUncategorizedAsEntertainment) {
							entertainmentRemainingMs -= duration
						}
					}
				}
			}

			// This is what is still needed to finish the current unit, and it is never negative.
			return RemainingBudget(
				entertainmentRemainingMs = entertainmentRemainingMs,
				educationRemainingMsInCurrentUnit =
					(educationRequirementMsPerUnit - educationAccumulatedMs).coerceAtLeast(0),
				educationRequirementMsPerUnit = educationRequirementMsPerUnit,
			)
		}

		@JvmStatic
		fun isAllowed(
			policy: CategoryPolicy,
			budget: RemainingBudget,
			currentSessionCategory: AppCategory,
		): Boolean {
			if (!policy.enabled) return true
			return when (currentSessionCategory) {
				// Educational sessions skip the budget check when the policy marks them as always
				// available.
				AppCategory.EDUCATIONAL -> policy.educationalAlwaysAvailable || budget.hasRemaining()
				AppCategory.ENTERTAINMENT -> budget.hasRemaining()
				AppCategory.UNCATEGORIZED -> !policy.treatUncategorizedAsEntertainment || budget.hasRemaining()
			}
		}
	}
}
