/*
 * Draws the breaks section of a settings column: a switch that turns breaks on or off and, while
 * breaks are on, two duration steppers for how often breaks come and how long they last. Shown
 * values are read from rulesState, while every change goes to the ControlsViewModel, so the
 * controls display what the state holds rather than what was just tapped.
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
import app.ui.compose.SettingsComponents.switchRow
import androidx.compose.runtime.currentComposer
import ui.parent.billing.BreakMode

// ─── Settings group composables ──────────────────────────────────────────

@Composable
internal fun ColumnScope.SettingsGroupContent(
    breakSettings: ControlsViewModel,
    rulesState: State<GlobalRulesUiState>,
) {
    // Breaks section
    val label = stringResource(R.string.break_settings_section)
    // Both branches start from the same description; when breaks are not allowed, the text gains a
    // " · " separator and the BREAKS mode subtitle, read with the current composer.
    val subtitle = if (rulesState.value.breaksAllowed)
        stringResource(R.string.break_settings_desc) else stringResource(R.string.break_settings_desc) + " · ${BreakMode.BREAKS.subtitle(currentComposer)}"
    // The lock icon appears only when breaks are not allowed; otherwise the row has no icon.
    val lock = if (!rulesState.value.breaksAllowed) GlobalRulesComposables.globalRulesLockLambda as @Composable () -> Unit else null
    val enabled = rulesState.value.breakEnabled

    switchRow(
        title = label,
        checked = enabled,
        onCheckedChange = breakSettings::setBreakEnabled,
        subtitle = subtitle,
        icon = lock,
    )

    AnimatedVisibility(
        visible = rulesState.value.breakEnabled,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        Column(modifier = Modifier.padding(Spacing.large)) {
            Text(stringResource(R.string.break_every), style = MaterialTheme.typography.titleSmall)
            // The interval runs from 15 to 360 in steps of 15, giving 24 possible values, with 30,
            // 45, 60 and 90 passed as items.
            DurationStepper(
                value = rulesState.value.breakEveryMinutes,
                onValueChange = breakSettings::setBreakEvery,
                min = 15, step = 15, max = 360,
                items = listOf(30, 45, 60, 90),
            )
            Text(
                stringResource(R.string.break_duration),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(top = Spacing.medium),
            )
            // The break length spans 5 to 60 in steps of 5, giving twelve values: (60 − 5) / 5 +
            // 1.
            DurationStepper(
                value = rulesState.value.breakDurationMinutes,
                onValueChange = breakSettings::setBreakDuration,
                min = 5, step = 5, max = 60,
                items = listOf(5, 10, 15, 20),
            )
        }
    }
}
