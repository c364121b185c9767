/*
 * Wraps a Material 3 AlertDialog whose confirm text is drawn in the error colour. The cancel
 * button and every dismiss request both call onDismiss, so the caller clears its own flag in one
 * place.
 */
package app.ui.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.R

/**
 * The danger zone's confirmation: a destructive [confirm] action and a [cancel] one. With
 * [dismissOnOutsideTouch] false only the buttons and back close it.
 */
@Composable
fun EducationBannerContent(
    title: String,
    body: String,
    confirm: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    cancel: String = stringResource(R.string.common_cancel),
    dismissOnOutsideTouch: Boolean = true,
) {
    // AlertDialog never hides itself: it stays until the caller stops composing it, so onConfirm
    // and onDismiss must change the caller's state or the dialog remains.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(body) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirm, color = MaterialTheme.colorScheme.error) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(cancel) }
        },
        properties = DialogProperties(dismissOnClickOutside = dismissOnOutsideTouch),
    )
}
