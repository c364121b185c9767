package app.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.util.NumberFormatter

/**
 * Checks an Iranian mobile number as typed: 09 and nine digits, or the same after +98, 0098 or 98
 * in place of the 0. Spaces, dashes and brackets are ignored, and Persian digits count as digits.
 */
class PhoneValidation(val errorText: String) {
    fun isValid(text: String): Boolean =
        NumberFormatter.normalizeDigits(text).filterNot { it in " -()" }.matches(Regex("(\\+98|0098|98|0)9\\d{9}"))
}

@Composable
fun rememberPhoneValidation(): PhoneValidation {
    val errorText = stringResource(R.string.phone_invalid)
    return remember(errorText) { PhoneValidation(errorText) }
}

/**
 * A phone number field that marks a non-empty number that fails [validation] as an error; with
 * [showInternationalModeHint] it tells that the +98 form is accepted too.
 */
@Composable
fun IrValidatedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    validation: PhoneValidation,
    modifier: Modifier = Modifier,
    showInternationalModeHint: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    val isError = value.isNotEmpty() && !validation.isValid(value)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        isError = isError,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        supportingText = when {
            isError -> ({ Text(validation.errorText) })
            showInternationalModeHint -> ({ Text(stringResource(R.string.phone_international_hint)) })
            else -> null
        },
    )
}
