/*
 * Draws the backup and restore screen as a full-size lazy column whose items come from
 * BackupListContent, built from the screen's state, a ProfilesViewModel and two activity-result
 * launchers.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.activity.compose.ManagedActivityResultLauncher
import app.theme2.Spacing
import app.ui.lists.BackupListContent

internal class BackupScreen(
    private val uiState: State<BackupUiState>,
    private val backupAction: ManagedActivityResultLauncher<*, *>,
    private val launcher: ProfilesViewModel,
    private val restoreAction: ManagedActivityResultLauncher<*, *>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val paddingValues = PaddingValues(Spacing.defaultSpacing)
        // The item builder is rebuilt only when one of the four keys changes between
        // recompositions. Otherwise later recompositions reuse the same builder, and LazyColumn
        // keeps its items.
        val content = remember(
            uiState,
            launcher,
            backupAction,
            restoreAction,
        ) {
            // Arguments go in the constructor's own order: state, backup launcher, view model,
            // restore launcher.
            BackupListContent(uiState, backupAction, launcher, restoreAction, 6)
        }
        // Items sit Spacing.medium apart inside the padded, full-size column.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = paddingValues,
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            content = content,
        )
    }
}
