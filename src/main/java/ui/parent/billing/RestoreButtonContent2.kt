/*
 * Renders the content of the restore button. While uiState reports restoreBusy it shows an 18 dp
 * progress spinner with a 2 dp stroke; otherwise it shows billing copy text with a fallback
 * resource.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util2.AppHelpers
import com.dramenia.hooshyarak.R

class RestoreButtonContent2(
    private val strings: Map<String, String>,
    private val uiState: State<BillingUiState>,
) {

    @Composable
    fun RowScope.Content() {
        // Reading uiState.value during composition subscribes this content to the State, so it
        // recomposes whenever restoreBusy flips.
        if (uiState.value.restoreBusy) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            Text(AppHelpers.billingCopy(strings, "restore", R.string.plan_restore))
        }
    }
}
