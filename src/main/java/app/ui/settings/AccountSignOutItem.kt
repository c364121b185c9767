/*
 * Shows a full-width outlined button with LogoutButtonContent as its content. A click only sets
 * showDeactivateDialog to true, so anything that follows is up to whoever observes that state.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.AccountSignOutItem(showDeactivateDialog: MutableState<Boolean?>) {
    OutlinedButton(
        onClick = { showDeactivateDialog.value = true },
        modifier = Modifier.fillMaxWidth(),
        content = { LogoutButtonContent() }
    )
}
