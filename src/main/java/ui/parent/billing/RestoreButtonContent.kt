/*
 * Fills the restore button's row. While billingState.restoreBusy is true, an 18 dp spinner
 * replaces the label. Otherwise it shows the text that AppHelpers.billingCopy returns for the
 * strings map, the key "restore" and a string resource id.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.util2.AppHelpers

class RestoreButtonContent(val billingState: BillingUiState, val strings: Map<String, String>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (billingState.restoreBusy) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            // Each named argument after text equals the Material 3 Text default, so the label
            // styles like a plain Text call.
            Text(
              text = AppHelpers.billingCopy(strings, "restore", 2131624132),
              modifier = Modifier,
              color = Color.Unspecified,
              textAlign = null,
              overflow = TextOverflow.Clip,
              softWrap = true,
              maxLines = Int.MAX_VALUE,
              minLines = 1,
            )
        }
    }
}
