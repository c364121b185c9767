package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import com.dramenia.hooshyarak.R

/**
 * The child detail's pending time requests: a row per request with the app, the minutes asked for
 * and approve / deny, each deciding the request and reloading the list ([decideTimeRequest]).
 */
class ChildDetailItem(private val uiState: State<ChildDetailUiState>, private val viewModel: RemoteViewModel) {

    @Composable
    operator fun invoke() {
        uiState.value.timeRequests.filterIsInstance<LabeledTimeRequest>().forEach { (request, appLabel) ->
            AppCard(title = appLabel.isolate(), subtitle = stringResource(R.string.remote_request_minutes, request.requestedMinutes)) {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    AppButton(
                        text = stringResource(R.string.remote_request_approve),
                        onClick = { viewModel.decideTimeRequest(request.id, true) },
                        enabled = !uiState.value.busy,
                    )
                    AppButton(
                        text = stringResource(R.string.remote_request_deny),
                        onClick = { viewModel.decideTimeRequest(request.id, false) },
                        enabled = !uiState.value.busy,
                        variant = app.ui.components.ButtonVariant.Secondary,
                    )
                }
            }
        }
    }
}

/** The child detail's unlink button: it only opens the confirmation that [dialogState] shows. */
class ChildDetailActionItem(private val dialogState: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        AppButton(
            text = stringResource(R.string.remote_unlink_device),
            onClick = { dialogState.value = true },
            variant = app.ui.components.ButtonVariant.Danger,
        )
    }
}
