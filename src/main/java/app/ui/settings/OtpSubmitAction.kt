/*
 * Wraps a submit callback as a no-argument function: invoking it drops focus, then passes the raw
 * number, full number and OTP code, reading the three states' values at call time.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class OtpSubmitAction(
    private val focusManager: FocusManager,
    private val onSubmit: (String, String, String) -> Unit,
    private val numberRaw: MutableState<String>,
    private val numberAll: MutableState<String>,
    private val otpCode: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        onSubmit.invoke(numberRaw.value, numberAll.value, otpCode.value)
    }
}
