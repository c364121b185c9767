/*
 * Provides two pieces of the family home screen, chosen by kind: the top-bar icon buttons, or the
 * placeholder shown when there are no children. Both route user actions to ParentViewModel.
 * Because scope is untyped and cast, the caller must match it to kind, or the cast throws
 * ClassCastException.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.EmptyState

internal class FamilyHomeActions(
    private val kind: Int,
    private val viewModel: ParentViewModel,
) {
    // kind 0: top bar actions (RowScope); otherwise: empty-list item (LazyItemScope)
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 ->
                with(scope as RowScope) {
                    // The add button opens the same dialog as the empty state's action, and the
                    // exit button calls logout directly with no confirmation step.
                    IconButton(onClick = viewModel::openAddDialog, content = ui.parent.remote.lambdaAddIconTop)
                    IconButton(onClick = viewModel::logout, content = ui.parent.remote.lambdaExitIcon)
                }

            else ->
                with(scope as LazyItemScope) {
                    EmptyState(
                        title = stringResource(AppStrings.remote_no_children),
                        subtitle = stringResource(AppStrings.remote_add_child_dialog_message_v2),
                        actionLabel = stringResource(AppStrings.remote_no_children_action),
                        onAction = viewModel::openAddDialog,
                    )
                }
        }
    }
}
