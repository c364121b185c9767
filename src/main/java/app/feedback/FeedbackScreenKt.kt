/*
 * Builds the user-facing feedback screen: FeedbackScreen collects the view model's UI state and
 * creates a snackbar host and an attachment picker, then hands them to the scaffold's action and
 * content lambdas. It also drives the view model: picked attachment URIs go to onAttachmentPicked,
 * each lifecycle resume calls refresh, and a true submitted flag shows a snackbar. MyTicketCard
 * draws one ticket inside a settings group. FeedbackRoute accepts a nullable view model and falls
 * back to the Hilt one when it is null.
 */
@file:JvmName("FeedbackScreenKt")

package app.feedback

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.AppScaffold
import app.ui.compose.SettingsComponents.settingsGroup as SettingsGroup
import com.dramenia.hooshyarak.R

val FeedbackLargeSize: Dp = 72.dp
val FeedbackSmallSize: Dp = 32.dp

@Composable
fun FeedbackScreen(onBack: () -> Unit, viewModel: FeedbackViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val submittedMessage = stringResource(R.string.fb_submitted)
    // GetMultipleContents delivers the list of chosen URIs, which is empty when the user cancels,
    // and the whole list is passed on unfiltered.
    val attachmentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { result ->
        viewModel.onAttachmentPicked(result)
    }
    // Shows a confirmation once the ticket has been submitted.
    LaunchedEffect(uiState.value.submitted) {
        // The key restarts this effect each time submitted changes, and comparing with true means
        // a null or false value shows nothing.
        if (uiState.value.submitted == true) {
            snackbarHostState.showSnackbar(submittedMessage)
        }
    }
    // Reloads the tickets whenever the screen comes back to the foreground.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on the owner removes the old observer and adds a new one if the owner changes;
    // onDispose detaches it so refresh is not called after the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // ON_RESUME is also delivered when the screen first resumes, so this refresh runs
                // on first display as well as on return.
                viewModel.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    AppScaffold(
        title = stringResource(R.string.stats_title_feedback),
        subtitle = stringResource(R.string.fb_subtitle),
        onBack = onBack,
        actions = { FeedbackActionsLambda(viewModel, 0)() },
        snackbarHostState = snackbarHostState,
        content = { padding -> FeedbackContentLambda(uiState, attachmentLauncher, viewModel)(padding) }
    )
}

@Composable
fun MyTicketCard(item: MyTicketUi, label: String, onClick: () -> Unit) {
    val ticket = item.ticket
    SettingsGroup { TicketCardContent(ticket, item, onClick, label) }
}

/** The feedback route as the parent's nav host calls it; a null [viewModel] takes the route's own. */
@Composable
@JvmName("FeedbackScreen")
fun FeedbackRoute(onBack: () -> Unit, viewModel: FeedbackViewModel?) =
    FeedbackScreen(onBack, viewModel ?: hiltViewModel())
