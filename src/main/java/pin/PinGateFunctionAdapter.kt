/*
 * Routes one value to a view-model operation chosen by the dispatch id, casting both the receiver
 * and the value to the types that branch expects. A mismatched pair throws ClassCastException.
 */
package pin

import kotlinx.coroutines.flow.update

class PinGateFunctionAdapter(
    private val receiver: Any,
    // Selects which view-model callback this adapter forwards to.
    private val dispatchId: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (dispatchId) {
            4 -> (receiver as PinGateViewModel).appendDigit(value as Char)
            3 -> {
                // Non-digits are dropped before the six-character cap, so pasting "12-34-5678"
                // stores "123456". The reset error flag clears on every edit.
                val digits = (value as String).filter { it.isDigit() }
                (receiver as PinGateViewModel2).state.update { s ->
                    s.copy(newPinConfirm = digits.take(6), resetError = false)
                }
            }
            2 -> {
                val digits = (value as String).filter { it.isDigit() }
                (receiver as PinGateViewModel2).state.update { s ->
                    s.copy(newPin = digits.take(6), resetError = false)
                }
            }
            // Fourteen characters fit a twelve-symbol recovery code plus its two dashes, as built
            // in PinGateViewModel.onSubmit.
            1 -> (receiver as PinGateViewModel2).state.update { s ->
                s.copy(recoveryInput = (value as String).take(14), recoveryError = false)
            }
            0 -> (receiver as PinGateViewModel2).appendKey(value as Char)
            5 -> (receiver as PinGateViewModel).appendDigit(value as Char)
            else -> (receiver as PinGateViewModel).state.update { s -> s.copy(recoveryAcknowledged = value as Boolean) }
        }
    }
}
