/*
 * Renders the option card for RuleMode.ALLOWED in the rules editor list. The card is selected when
 * the shared UI state holds that mode. A tap asks the view model to switch to ALLOWED, and the
 * next state update moves the selection to this card.
 */
package app.parent

import app.R
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.model2.RuleMode

class AllowedRuleItem(
    private val viewModel: AppRulesViewModel,
    private val uiState: State<RulesEditorUiState>
) {
    @Composable
    fun LazyItemScope.Item() {
        // Reading uiState.value inside the composable subscribes it to the state, so the selection
        // follows every change of mode.
        val selectedCondition = uiState.value.mode == RuleMode.ALLOWED
        val icon = Icons.Filled.CheckCircle
        val title = stringResource(R.string.allowed)
        val subtitle = stringResource(R.string.access_is_allowed)
        ModeOptionCard(
            selected = selectedCondition,
            icon = icon,
            title = title,
            subtitle = subtitle,
            onClick = { viewModel.updateBlockMode(RuleMode.ALLOWED) }
        )
    }
}
