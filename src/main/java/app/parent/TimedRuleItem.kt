/*
 * Renders the option card for RuleMode.RESTRICTED, presented as limited access. It is selected
 * when the state holds that mode, and a tap hands that mode to the view model, which makes the
 * editor add its daily limit and time window items.
 */
package app.parent

import app.R
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.model2.RuleMode

class TimedRuleItem(
    private val viewModel: AppRulesViewModel,
    private val uiState: State<RulesEditorUiState>
) {
    @Composable
    fun LazyItemScope.Item() {
        ModeOptionCard(
            selected = uiState.value.mode == RuleMode.RESTRICTED,
            icon = Icons.Filled.Timer,
            title = stringResource(R.string.limited_access),
            subtitle = stringResource(R.string.access_allowed_with_limit),
            onClick = { viewModel.updateBlockMode(RuleMode.RESTRICTED) }
        )
    }
}
