/*
 * Shows an error message with an underlined link beneath it, and tapping the link opens a dialog
 * for editing the server address. The link composable owns the flag that shows the dialog, and the
 * dialog owns its draft text, seeded from the current address. Saving passes the draft to the
 * caller's callback and then hides the dialog, while cancelling or dismissing only hides it. A
 * lowercase alias forwards its arguments unchanged to the main composable.
 */
package app.parent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.R
import app.theme2.Spacing

@Composable
fun ServerErrorWithChangeLink(
    errorText: String,
    currentServerUrl: String,
    onSaveServerUrl: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered state keeps the dialog open across recompositions, but it resets to closed if
    // this composable leaves the composition.
    var showServerDialog by remember { mutableStateOf(false) }
    
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = errorText,
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(Spacing.extraSmall))
        // Because clickable comes before padding in the modifier chain, the tappable area includes
        // the padding around the link text.
        Text(
            text = stringResource(R.string.change_server_address),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge.copy(
                textDecoration = TextDecoration.Underline
            ),
            modifier = Modifier
                .clickable { showServerDialog = true }
                .padding(Spacing.extraSmall)
        )
    }
    
    // The dialog sits outside the Column, so it takes no space in the column's layout.
    if (showServerDialog) {
        // The caller's save callback runs before the flag is cleared, so the dialog is still
        // composed while the new address is handled.
        ServerUrlDialog(
            initialUrl = currentServerUrl,
            onDismiss = { showServerDialog = false },
            onSave = { newUrl -> 
                onSaveServerUrl(newUrl)
                showServerDialog = false
            }
        )
    }
}

@Composable
fun ServerUrlDialog(
    initialUrl: String,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit
) {
    // Without a key, remember keeps the first initialUrl, so a change to currentServerUrl while
    // the dialog is open does not reset the draft. Each new opening seeds it again, because
    // closing removes the dialog from the composition.
    var url by remember { mutableStateOf(initialUrl) }
    
    // The draft goes to onSave exactly as typed, with no trimming or check, so an empty or blank
    // string passes through too.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = { onSave(url) }) {
                Text(stringResource(R.string.ok))
            }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = { Text(stringResource(R.string.server_address)) },
        text = {
            androidx.compose.material3.OutlinedTextField(
                value = url,
                onValueChange = { url = it },
                singleLine = true
            )
        }
    )
}

/** The pairing screens name the link so: [message] above it, [serverUrl] in its dialog. */
@Composable
fun serverErrorWithChangeLink(
    message: String,
    serverUrl: String,
    onServerUrlChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) = ServerErrorWithChangeLink(message, serverUrl, onServerUrlChange, modifier)
