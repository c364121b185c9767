/*
 * Initializer lambda for profile form state. Kinds 0 and 1 copy value into state, and other kinds
 * create a new state from value or a default avatar; for example, a null value with state "GIRL"
 * gives avatar_girl_1.
 */
package app.devicefamily

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ProfileStateInitializer(
    private val value: String?,
    private val state: MutableState<String?>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> { state.value = value; Unit }
        1 -> { state.value = value; Unit }
        else -> mutableStateOf(value ?: if (state.value == "GIRL") "avatar_girl_1" else "avatar_boy_1")
    }
}
