/*
 * Lays out the restore-purchases list item: a full-width outlined button filled by
 * RestoreButtonContent, then a small line in the muted onSurfaceVariant color. The button calls
 * onRestore.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

class RestorePurchaseItem(
  val billingState: BillingUiState,
  val onRestore: () -> Unit,
  val strings: Map<String, String>
  ) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Unlike tier cards, restoring needs no store availability, only that billing is idle and
        // the user is signed in.
        val enabled = !billingState.isBusy && billingState.signedIn
        OutlinedButton(onClick = onRestore, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
            RestoreButtonContent(billingState, strings).invoke(this)
        }
        Text(
          text = stringResource(2131624133),
          style = MaterialTheme.typography.bodySmall,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
