/*
 * Renders the body of a server-URL dialog: a short explanatory text above a single-line text
 * field. The field's text lives in the caller's urlState, and each keystroke overwrites it, so the
 * caller reads the current entry from that same state. Pressing the keyboard's Done action passes
 * the state's current value to onDone. Nothing here trims or validates the value.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import app.R
import app.theme2.Spacing

/** Body of the server-URL input dialog. */
@Composable
internal fun ServerUrlDialogContent(
    urlState: MutableState<String>,
    onDone: (url: String) -> Unit,
) {
    // Stacks the explanation, a spacer and the field top to bottom, aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the muted onSurfaceVariant color so the explanation reads as secondary to the
        // field.
        Text(
            text = stringResource(R.string.admin2_dialog_server_url_body),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // Separates the explanation from the field by the theme's small spacing.
        Spacer(Modifier.height(Spacing.small))
        // Pin the URL field to LTR so the address isn't reordered in RTL locales.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
        ) {
            // The Uri keyboard type with autocorrect off keeps the keyboard from rewriting the
            // typed address. The text style also forces left alignment and LTR direction, matching
            // the layout direction pinned above.
            OutlinedTextField(
                value = urlState.value,
                onValueChange = { urlState.value = it },
                textStyle = LocalTextStyle.current.copy(
                    textAlign = TextAlign.Left,
                    textDirection = TextDirection.Ltr,
                ),
                label = { Text(stringResource(R.string.admin2_dialog_server_url_label)) },
                placeholder = { Text(stringResource(R.string.admin2_dialog_server_url_placeholder)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Uri,
                    imeAction = ImeAction.Done,
                    autoCorrectEnabled = false,
                ),
                keyboardActions = KeyboardActions(onDone = { onDone(urlState.value) }),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
