/*
 * Renders the admin feedback screen's scaffold slots from one observed state, with each user
 * action handed down as a bound view model method. Kind 0 shows a refresh button only when the
 * gate is ADMIN. Other kinds switch on the gate to show a loading indicator, the login form, the
 * not-allowed notice with a login form, the inbox, or an error with retry. Reading state.value
 * during composition ties the slot to that Compose State, so it recomposes whenever the gate
 * changes.
 */
package app.feedback

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import app.ui.compose.ChipGroupLambda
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
    @Composable
    operator fun invoke(
        p1: Any?,
    ) {
        when (kind) {
            // For every other gate the action area stays empty, so refresh is never offered before
            // admin access is confirmed.
            0 -> if (state.value.gate == AdminState.ADMIN) {
                    IconButton(onClick = viewModel::refresh) { Icon(Icons.Outlined.Refresh, stringResource(R.string.feedback_refresh)) }
                }
            else ->
                when (state.value.gate) {
                    AdminState.LOADING -> LoadingState()
                    AdminState.SIGNED_OUT ->
                        AdminLoginContent(state.value, viewModel::onPhoneChange, viewModel::onPasswordChange, viewModel::login)
                    // An account that is no admin may still sign in as one, by phone and password.
                    AdminState.NOT_ADMIN -> Column(Modifier.verticalScroll(rememberScrollState()).padding(bottom = Spacing.large)) {
                        AdminNotAllowedContent(viewModel::checkAccess)
                        // ChipGroupLambda is built and then invoked at once with this ColumnScope
                        // as its receiver. It gets the same login and field-change callbacks as
                        // the SIGNED_OUT branch.
                        ChipGroupLambda(state.value, viewModel::login, viewModel::onPhoneChange, viewModel::onPasswordChange, 2)(this)
                    }
                    AdminState.ADMIN ->
                        AdminInboxContent(
                            state.value,
                            viewModel::filterByStatus,
                            viewModel::filterByType,
                            viewModel::refresh,
                            viewModel::loadMore,
                            viewModel::openTicket,
                        )
                    // When accessError is null, a fixed string resource is shown instead. Retry
                    // goes back through checkAccess, which re-evaluates the gate.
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
