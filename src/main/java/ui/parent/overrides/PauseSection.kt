/*
 * Shows the pause group: a single-choice chip row over every PauseChoice value and a button that
 * applies the pause. The selected chip mirrors pauseChoice from uiState, and a tap goes to
 * setPauseChoice. The new choice comes back through uiState on the next composition, and the
 * button calls addPause.
 */
package ui.parent.overrides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.ChipGroups.singleChipGroup

class PauseSection(
    val viewModel: LimitsViewModel,
    val uiState: State<OverridesUiState>
    ) {
    @Composable // content of a SettingsGroup
    fun invoke(scope: ColumnScope) {

        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.limits_pause_desc),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(Spacing.medium))

            // entries lists every enum constant in declaration order, so adding a PauseChoice adds
            // a chip with no change here.
            val pauseDurationLabels = PauseChoice.entries
            val pauseChoice = uiState.value.pauseChoice
            val onPauseChange = remember(viewModel) { viewModel::setPauseChoice }
            // Each chip's text is ChoiceLambda applied to that chip's PauseChoice.
            singleChipGroup(
                items = pauseDurationLabels,
                selected = pauseChoice,
                onSelect = onPauseChange,
                label = { Text(ChoiceLambda(it)) }
            )

            Spacer(modifier = Modifier.height(Spacing.medium))

            // Like the selection handler, this is remembered per viewModel, giving the button a
            // stable click lambda.
            val addPause = remember(viewModel) { viewModel::addPause }
            Button(
                onClick = addPause,
                modifier = Modifier.fillMaxWidth()
                , content = ButtonLabelLambda)
        }
    }
}
