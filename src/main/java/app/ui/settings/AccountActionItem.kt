/*
 * Shows a full-width outlined button whose click sets showOutOfDialog to true. While uiState
 * reports signingOutOtherDevices, the button is disabled and shows the progress label instead of
 * the title.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun LazyItemScope.AccountActionItem(uiState: State<AccountUiState>, showOutOfDialog: MutableState<Boolean?>) {
    OutlinedButton(
        onClick = { showOutOfDialog.value = true },
        modifier = Modifier.fillMaxWidth(),
        enabled = !uiState.value.signingOutOtherDevices
    ) {
        // The label and the enabled flag both read signingOutOtherDevices, so they switch together
        // on each recomposition.
        Text(stringResource(if (uiState.value.signingOutOtherDevices) R.string.parent_settings_devices_logout_others_progress else R.string.parent_settings_devices_logout_others_title))
    }
}
