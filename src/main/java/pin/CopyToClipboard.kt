/*
 * Copies text to the system clipboard with a labelled plain-text clip, and provides a copy icon
 * with its accessibility description as a composable lambda.
 */
package pin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** Puts text on the clipboard under the recovery-code label; does nothing without a clipboard. */
fun copyToClipboard(context: Context, text: String) {
    // A missing clipboard service returns early instead of failing.
    val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.salt_recovery_code_clipboard_label), text))
}

/**
 * The icon is a single val in an object, so callers share one lambda instance.
 */
object CopyIcon {
    val icon: @Composable () -> Unit = {
        Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.salt_recovery_code_copy))
    }
}
