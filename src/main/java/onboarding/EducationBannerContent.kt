/*
 * Builds a column body with a centred headline message, then parent, teen and bypass mode cards,
 * then a full-width button that calls onNext. Each card reports its choice through onModeSelected
 * as an integer code. Both the layout of the cards and their codes depend on showRoleButtons, so
 * the same role sends a different code in each layout.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.Spacing
import com.dramenia.hooshyarak.R as Res

class EducationBannerContent
  (
  val showRoleButtons: Boolean,
  val onModeSelected: (Int) -> Unit,
  val onNext: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override operator fun invoke(columnScope: ColumnScope) {
    Text(stringResource(Res.string.onboarding_edu_message), Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineMedium)
    Spacer(Modifier.height(Spacing.extraLarge))
    // When role buttons are shown, the three cards sit side by side in a Row. Each has weight
    // 1.0f, so each takes an equal third of the width left after the small spacing. They report
    // the codes 4, 5 and 6.
    if (showRoleButtons) {
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.Top) {
        ModeCard(Icons.Filled.Lock, Modifier.weight(1.0f), { onModeSelected.invoke(4) }, stringResource(Res.string.onboarding_role_parent), stringResource(Res.string.onboarding_role_parent_desc), stringResource(Res.string.onboarding_role_in_future))
        ModeCard(Icons.Filled.ChildCare, Modifier.weight(1.0f), { onModeSelected.invoke(5) }, stringResource(Res.string.onboarding_role_teen), stringResource(Res.string.onboarding_role_teen_desc), stringResource(Res.string.onboarding_role_in_future))
        // The bypass card passes null as its last argument, where the parent and teen cards pass
        // the in-future string.
        ModeCard(Icons.Filled.Home, Modifier.weight(1.0f), { onModeSelected.invoke(6) }, stringResource(Res.string.onboarding_role_bypass), stringResource(Res.string.onboarding_role_bypass_desc), null)
      }
    } else {
      // Otherwise the cards are stacked directly in the caller's column with a plain Modifier. In
      // this layout parent, teen and bypass report the codes 7, 8 and 9.
      ModeCard(Icons.Filled.Lock, Modifier, { onModeSelected.invoke(7) }, stringResource(Res.string.onboarding_role_parent), stringResource(Res.string.onboarding_role_parent_desc), stringResource(Res.string.onboarding_role_in_future))
      ModeCard(Icons.Filled.ChildCare, Modifier, { onModeSelected.invoke(8) }, stringResource(Res.string.onboarding_role_teen), stringResource(Res.string.onboarding_role_teen_desc), stringResource(Res.string.onboarding_role_in_future))
      ModeCard(Icons.Filled.Home, Modifier, { onModeSelected.invoke(9) }, stringResource(Res.string.onboarding_role_bypass), stringResource(Res.string.onboarding_role_bypass_desc), null)
    }
    Spacer(Modifier.height(Spacing.large))
    // The next button is drawn in both layouts and calls onNext directly, whether or not a card
    // was chosen.
    OutlinedButton(
      onClick = onNext,
      modifier = Modifier.fillMaxWidth(),
      content = AppScaffoldBody.modeChooserButtonContent,
    )
  }
}
