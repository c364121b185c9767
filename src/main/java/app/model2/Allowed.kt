/*
 * Allowance state for permitted use, with optional remaining minutes and warning thresholds.
 */
package app.model2

import state.AllowanceState

data class Allowed(
    val remainingMinutes: Int?,
    val warnAtMinutesRemaining: List<Int>
) : AllowanceState()
