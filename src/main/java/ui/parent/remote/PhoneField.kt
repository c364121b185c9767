/*
 * Stateless phone number input whose value and edits belong to the caller; it locks once a code
 * has been sent or while a request is running.
 */
package ui.parent.remote

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection

@Composable
fun PhoneField(
    value: String,
    onValueChange: (String) -> Unit,
    otpSent: Boolean,
    busy: Boolean,
) {
    // enabled is false when either otpSent or busy is true, so the number can't be edited after a
    // code went out. Text is forced left-to-right and left-aligned so the number reads in order in
    // a right-to-left layout.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text("شماره موبایل") },
        placeholder = { Text("09xxxxxxxxx") },
        singleLine = true,
        enabled = !otpSent && !busy,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        modifier = Modifier.fillMaxWidth(),
        textStyle = LocalTextStyle.current.copy(textDirection = TextDirection.Ltr, textAlign = TextAlign.Left),
    )
}
