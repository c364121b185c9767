/*
 * Shows a full-width text field for the server address that writes each edit straight into the
 * caller's MutableState, so the caller holds the value and reads it when needed. The text is
 * forced left-to-right and left-aligned, so an address keeps its order even under a right-to-left
 * locale, and the keyboard is set up for URI input.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.foundation.text.KeyboardOptions
import app.R
import app.theme2.Spacing

@Composable
fun ServerAddressField(serverAddress: MutableState<String>) {
    // The field copies the ambient text style and changes only its direction and alignment, so
    // font and size still follow the theme.
    val baseTextStyle = LocalTextStyle.current
    OutlinedTextField(
        value = serverAddress.value,
        onValueChange = { serverAddress.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.large),
        textStyle = baseTextStyle.copy(
            textDirection = TextDirection.Ltr,
            textAlign = TextAlign.Left,
        ),
        label = { Text(stringResource(R.string.settings_server_address_label)) },
        placeholder = { Text(stringResource(R.string.settings_server_address_hint)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
    )
}
