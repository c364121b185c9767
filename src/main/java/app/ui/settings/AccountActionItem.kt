package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.devicefamily.FlagSetter
import ui.parent.content.ScreenSectionContent

@Composable
fun LazyItemScope.AccountActionItem(uiState: State<AccountUiState>, showOutOfDialog: MutableState<Boolean?>) {
    // The button is disabled while signingOutOtherDevices is true, so the dialog can't be raised
    // again during a running sign-out of other devices.
    OutlinedButton(
        onClick = { FlagSetter(
            true,
            showOutOfDialog
        ) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !uiState.value.signingOutOtherDevices
    ) { ScreenSectionContent(
        true, uiState
    ) }
}
