/*
 * Allowance state for blocked use, with a reason and an optional epoch-millisecond resume time.
 */
package app.model2

import state.AllowanceState

data class Blocked(
    val reason: BlockReason,
    val nextAvailableEpochMs: Long? = null
) : AllowanceState()
