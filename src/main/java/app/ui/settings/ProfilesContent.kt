/*
 * Renders the profiles screen body from the current ProfilesUiState. With no profiles it shows an
 * empty-state message whose action runs a ProfileFlagAction. Otherwise it shows a padded, spaced
 * lazy column filled by LazyListBuilder.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.EmptyState
import launcher.LazyListBuilder

@Composable
fun ProfilesContent(
    enabled: Boolean,
    canAddProfile: MutableState<Boolean?>,
    viewModel: ProfileViewModel,
    uiState: State<ProfilesUiState>,
    showDeleteDialog: MutableState<Boolean?>,
    pendingDeleteUuid: MutableState<Any?>,
    paddingValues: PaddingValues
) {
    // Reading uiState.value here subscribes this composable to the state, so it switches branches
    // when the list becomes empty or non-empty.
    val state = uiState.value
    if (state.profiles.isEmpty()) {
        // onAction builds a new ProfileFlagAction from enabled, viewModel and canAddProfile on
        // each tap and invokes it at once.
        EmptyState(
            title = stringResource(
                id = R.string.profiles_empty_title
            ),
            message = stringResource(
                id = R.string.profiles_empty_message
            ),
            onAction = { ProfileFlagAction(
                enabled = enabled,
                viewModel = viewModel,
                canAddProfile = canAddProfile
            ).invoke() }
        )
    } else {
        // LazyListBuilder gets the State object rather than the snapshot, together with
        // showDeleteDialog and pendingDeleteUuid.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy( Spacing.medium
            )
        ) { LazyListBuilder(uiState, viewModel, showDeleteDialog, pendingDeleteUuid) }
    }
}
