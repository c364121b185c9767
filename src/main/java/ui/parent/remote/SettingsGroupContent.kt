/*
 * Renders a padded column of three command buttons for one child, each sending its fixed command
 * name, ping, refresh or relock, through RemoteViewModel.sendCommand, followed by any feedback
 * text from the child-detail state. All of them read state.value during composition, so enabled
 * flags and feedback follow the latest state.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import com.dramenia.hooshyarak.R

/**
 * Declared on ColumnScope, so it must be called inside a column, though the body uses no member of
 * that scope and builds its own inner Column.
 */
@Composable
fun ColumnScope.SettingsGroupContent(viewModel: RemoteViewModel, state: State<ChildDetailUiState>) {
    Column(
        modifier = Modifier.padding(Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        // Every button is disabled whenever busy is true and enabled again as soon as the state
        // reports busy false.
        Button(onClick = { viewModel.sendCommand("ping") },
            enabled = !state.value.busy,
            modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.parent_cmd_ping)) }
        Button(onClick = { viewModel.sendCommand("refresh") },
            enabled = !state.value.busy,
            modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.parent_cmd_refresh)) }
        OutlinedButton(onClick = { viewModel.sendCommand("relock") },
            enabled = !state.value.busy,
            modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.parent_cmd_relock)) }
        // The feedback line appears only when actionFeedback is non-null; null leaves the column
        // with just the buttons.
        state.value.actionFeedback?.let {
            Text(it, color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium)
        }
    }
}
