/*
 * Renders the body of the category rule group inside a caller's column: a switch for category
 * limits, then, only while that switch is on, two duration steppers, three behaviour switches and
 * a closing hint. Every control reads the shared GlobalRulesUiState and writes back through its
 * own ControlsViewModel setter, so the view changes only when the view model publishes a new
 * state.
 */
package app.parent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.DurationStepper
import app.ui.compose.SettingsComponents.settingsDivider
import app.ui.compose.SettingsComponents.switchRow
import androidx.compose.runtime.currentComposer
import ui.parent.billing.BreakMode

/**
 * Content for the CATEGORY rule group: category-limits toggle + duration
 * steppers + educational behaviour switches.
 *
 * [viewModel] — provides the setters.
 * [uiState] — the shared UI state.
 */
@Composable
fun ColumnScope.CategoryGroupContent(
    viewModel: ControlsViewModel,
    uiState: State<GlobalRulesUiState>,
) {
    // Snapshot used for the header row; the animated block below reads uiState.value again instead
    // of this snapshot.
    val state = uiState.value
    // When categories are not allowed, the active break mode is appended to the description.
    val breakModeSubtitle = when {
        // Both branches start from the same description; when categories are not allowed, the
        // CATEGORIES break mode subtitle is joined with a middle dot, so description D and
        // subtitle S give "D · S".
        state.categoryAllowed -> stringResource(R.string.controls_global_rules_category_toggle_desc)
        else -> stringResource(R.string.controls_global_rules_category_toggle_desc) +
            " · " + BreakMode.CATEGORIES.subtitle(currentComposer)
    }
    // The switch stays bound to categoryEnabled either way; only when categoryAllowed is false
    // does it get the lock icon, cast to a plain composable lambda, otherwise the icon is null.
    switchRow(
        title = stringResource(R.string.controls_global_rules_category_toggle_label),
        checked = state.categoryEnabled,
        onCheckedChange = viewModel::setCategoryEnabled,
        subtitle = breakModeSubtitle,
        icon = if (state.categoryAllowed) null else GlobalRulesComposables.globalRulesLockIconLambda as @Composable () -> Unit,
    )
    // The quota and behaviour controls exist only while categoryEnabled is true, fading and
    // expanding in or fading and shrinking out as it flips.
    AnimatedVisibility(
        visible = state.categoryEnabled,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        Column {
            // Only the two labelled steppers get Spacing.large padding; the divider and switches
            // sit outside it.
            Column(
                modifier = Modifier.padding(Spacing.large),
            ) {
                Text(
                    text = stringResource(R.string.controls_quota_entertainment_label),
                    style = MaterialTheme.typography.titleSmall,
                )
                // Entertainment quota in minutes: 15-minute steps between 15 and 240, with 30, 60,
                // 90 and 120 passed as items.
                DurationStepper(
                    value = uiState.value.entertainmentQuotaMinutes,
                    onValueChange = viewModel::setEntertainmentQuota,
                    step = 15,
                    min = 15,
                    max = 240,
                    items = listOf(30, 60, 90, 120),
                )
                Text(
                    text = stringResource(R.string.controls_quota_education_label),
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.padding(top = Spacing.medium),
                )
                // Required education uses a finer grid: 5-minute steps from 5 to 120, with 15, 30,
                // 45 and 60 as items.
                DurationStepper(
                    value = uiState.value.requiredEducationMinutes,
                    onValueChange = viewModel::setRequiredEducation,
                    step = 5,
                    min = 5,
                    max = 120,
                    items = listOf(15, 30, 45, 60),
                )
            }
            settingsDivider()
            // Each switch maps one boolean of the state to its own setter; none reads another's
            // value here.
            switchRow(
                title = stringResource(R.string.controls_required_easy),
                checked = uiState.value.educationalAlwaysAvailable,
                onCheckedChange = viewModel::setEducationalAlwaysAvailable,
                subtitle = stringResource(R.string.controls_required_easy_desc),
            )
            switchRow(
                title = stringResource(R.string.controls_required_learning_blocks_allowed),
                checked = uiState.value.countEducationDuringEntertainment,
                onCheckedChange = viewModel::setCountEducationDuringEntertainment,
                subtitle = stringResource(R.string.controls_required_learning_blocks_allowed_desc),
            )
            switchRow(
                title = stringResource(R.string.controls_uncategorized_entertainment_label),
                checked = uiState.value.treatUncategorizedAsEntertainment,
                onCheckedChange = viewModel::setTreatUncategorizedAsEntertainment,
                subtitle = stringResource(R.string.controls_uncategorized_entertainment_desc),
            )
            // The hint is padded on the sides and bottom but not the top, so it sits right under
            // the last switch.
            Text(
                text = stringResource(R.string.controls_required_education_hint),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(
                    start = Spacing.large,
                    end = Spacing.large,
                    bottom = Spacing.medium,
                ),
            )
        }
    }
}
