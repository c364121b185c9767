/*
 * Renders the option card for RuleMode.BLOCKED, selected when the shared state's mode is BLOCKED.
 * A tap hands that mode to the view model.
 */
package app.parent

import app.R
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.model2.RuleMode

class BlockedRuleItem(
    private val viewModel: AppRulesViewModel,
    private val uiState: State<RulesEditorUiState>
) {
    @Composable
    fun LazyItemScope.Item() {
        // Choosing this mode also makes RulesEditorContent show the blocked explanation label
        // below the cards.
        ModeOptionCard(
            selected = uiState.value.mode == RuleMode.BLOCKED,
            icon = Icons.Filled.Block,
            title = stringResource(R.string.blocked),
            subtitle = stringResource(R.string.access_is_blocked),
            onClick = { viewModel.updateBlockMode(RuleMode.BLOCKED) }
        )
    }
}
