package app.feedback

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import app.ui.compose.ErrorState
import app.ui.compose.LoadingState
import com.dramenia.hooshyarak.R

// Slot content for the admin feedback scaffold: kind 0 draws the top-bar actions,
// any other kind draws the screen body (the scaffold padding is not used).
class ScaffoldSlotLambda(
    val viewModel: AdminFeedbackViewModel,
    val state: State<AdminFeedbackUiState>,
    val kind: Int,
) {
    /**
     * p1 is accepted to fit the slot signature and never read in either kind.
     */
    @Composable
    operator fun invoke(
        p1: Any?,
    ) {
        when (kind) {
            // The refresh action exists only once the gate is ADMIN; every other gate leaves the
            // top bar empty.
            0 -> if (state.value.gate == AdminState.ADMIN) {
                    IconButton(onClick = viewModel::refresh) { Icon(Icons.Outlined.Refresh, stringResource(R.string.feedback_refresh)) }
                }
            else ->
                when (state.value.gate) {
                    AdminState.LOADING -> LoadingState()
                    AdminState.SIGNED_OUT ->
                        AdminLoginContent(state.value, viewModel::onPhoneChange, viewModel::onPasswordChange, viewModel::login)
                    AdminState.NOT_ADMIN -> AdminNotAllowedContent(viewModel::checkAccess)
                    AdminState.ADMIN ->
                        AdminInboxContent(
                            state.value,
                            viewModel::filterByStatus,
                            viewModel::filterByType,
                            viewModel::refresh,
                            viewModel::loadMore,
                            viewModel::openTicket,
                        )
                    // With no recorded error a fixed string resource is shown instead; retry
                    // reruns the access check rather than the failed request.
                    AdminState.ERROR ->
                        ErrorState(
                            state.value.accessError?.asText() ?: stringResource(2131624302),
                            null,
                            null,
                            viewModel::checkAccess,
                        )
                }
        }
    }
}
