/*
 * Shows the app update prompt. AppUpdateHost reads the view model's update result and shows
 * nothing while it is null; otherwise it renders UpdateAvailableDialog, whose card has one
 * UpdateLinkButton per download link. The host also forwards each lifecycle resume to the
 * coordinator. A forced update turns off every dismiss path the dialog offers.
 */
@file:JvmName("AppUpdateDialogKt")

package app.dispatch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R

@Composable
fun AppUpdateHost(viewModel: AppUpdateViewModel = hiltViewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on owner and view model, so the observer is re-registered if either changes. onDispose
    // removes it, so a retired lifecycle keeps no reference to the view model. Adding it to an
    // already resumed lifecycle delivers ON_RESUME at once, so onResume also runs on first
    // composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.coordinator.onResume()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // A null result means there is nothing to show, so no UI is emitted.
    val state = viewModel.state.collectAsState().value ?: return
    val context = LocalContext.current
    UpdateAvailableDialog(
        state = state,
        onDismiss = viewModel::dismiss
    ) { link ->
        openUpdateLink(context, link)
    }
}

@Composable
fun UpdateAvailableDialog(state: UpdateResult, onDismiss: () -> Unit, onLinkClick: (UpdateLink) -> Unit) {
    val title = stringResource(if (state.isForceUpdate)
        R.string.update_required_title
    else R.string.update_available_title)
    val notes = state.latestRelease.releaseNote.trim()
    // For a forced update, dismiss requests are ignored and back press and outside taps are turned
    // off, so none of these close the dialog.
    Dialog(
        onDismissRequest = { if (!state.isForceUpdate) onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = !state.isForceUpdate,
            dismissOnClickOutside = !state.isForceUpdate
        )
    ) {
        Card {
            // onDismiss is passed as onUpdate, so the card's Later button dismisses the dialog.
            UpdateDialogContent(
                title = title,
                state = state,
                notes = notes,
                onUpdate = onDismiss,
                onLinkClick = onLinkClick
            )
        }
    }
}

@Composable
fun UpdateLinkButton(link: UpdateLink, onClick: () -> Unit) {
    // A blank source name falls back to the generic download label.
    val label = link.sourceName.ifBlank { stringResource(R.string.update_download) }
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        UpdateLinkButtonContent(label, link)
    }
}
