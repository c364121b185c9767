/*
 * Lays out the account screen as a lazy column that fills the screen, padded by
 * Spacing.defaultSpacing and spaced by Spacing.medium, with its items supplied by AccountList. The
 * state, view model and dialog flags pass straight through, so the items write the same
 * MutableState objects the caller holds.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme2.Spacing

@Composable
fun AccountContent(
    uiState: State<AccountUiState>,
    enabled: () -> Unit,
    viewModel: ParentSettingsViewModel2,
    showOutOfDialog: MutableState<Boolean?>,
    showDeactivateDialog: MutableState<Boolean?>,
    paddingValues: PaddingValues
) {
    // imePadding pads the column by the keyboard inset, so items near the bottom can still be
    // scrolled into view while typing.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy( Spacing.medium
        )
    ) { AccountList(
        enabled, showOutOfDialog, showDeactivateDialog, uiState, viewModel
    ) }
}
