/*
 * Stateless input for the texted one-time code: the caller owns value and receives every edit
 * through onValueChange, with no filtering or length limit applied here.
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
fun OtpField(
    value: String,
    onValueChange: (String) -> Unit,
) {
    // The NumberPassword keyboard offers digits and masks them, and the text is forced
    // left-to-right and centred so the code reads in order even inside a right-to-left layout.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text("کد پیامک‌شده") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        modifier = Modifier.fillMaxWidth(),
        textStyle = LocalTextStyle.current.copy(textDirection = TextDirection.Ltr, textAlign = TextAlign.Center),
    )
}
