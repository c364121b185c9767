package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun DeviceModeSection(
    viewModel: ModeViewModel = viewModel()
) {
    val uiState by viewModel.state.collectAsState()
    // A non-null value means the dialog is open. This state uses remember, so it is lost on
    // configuration change.
    var pendingSwitch by remember { mutableStateOf<ProfileMode?>(null) }

    Card(modifier = Modifier.fillMaxWidth()) {
        // A switch request only opens the dialog. Nothing is applied until the user confirms.
        DeviceModeSection(uiState, onRequestSwitch = { pendingSwitch = it })
    }

    // Both confirming and dismissing clear pendingSwitch, which closes the dialog.
    pendingSwitch?.let { mode ->
        ModeSwitchDialog(
            mode = mode,
            onConfirm = { viewModel.confirmSwitch(mode); pendingSwitch = null },
            onDismiss = { pendingSwitch = null },
        )
    }
}

@Composable
fun ModeSwitchDialog(mode: ProfileMode, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Because this when is an expression, adding a ProfileMode value fails to compile until it is
    // mapped here.
    val (titleRes, bodyRes) = when (mode) {
        ProfileMode.SINGLE -> R.string.mode_switch_to_single_title to R.string.mode_switch_to_single_body
        ProfileMode.MANAGED -> R.string.mode_switch_to_managed_title to R.string.mode_switch_to_managed_body
        ProfileMode.TO_PARENT -> R.string.mode_switch_to_parent_title to R.string.mode_switch_to_parent_body
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogButton(onClick = onConfirm) },
        dismissButton = { DialogButton(onClick = onDismiss) },
        title = { Text(stringResource(titleRes)) },
        text = { ModeSwitchBody(bodyRes, mode) },
    )
}
