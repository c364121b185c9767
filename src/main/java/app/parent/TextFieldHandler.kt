package app.parent

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

// Shared by two handlers: onValueChange treats textState as a Boolean flag it clears,
// onDone treats it as the current text.
internal class TextFieldHandler(
    private val onSubmit: (String) -> Unit,
    private val textState: MutableState<*>,
) {
    /**
     * Each change is submitted immediately, before the flag is reset to false.
     */
    val onValueChange: (String) -> Unit = { newUrl ->
        onSubmit(newUrl)
        @Suppress("UNCHECKED_CAST")
        val flagState = textState as MutableState<Boolean>
        flagState.value = false
    }
    /**
     * Blank input is ignored. Otherwise the text is trimmed first, so "  abc " is submitted as
     * "abc".
     */
    val onDone: KeyboardActionScope.() -> Unit = {
        val current = textState.value as String
        if (current.isNotBlank()) {
            onSubmit(current.trim())
        }
    }
}
