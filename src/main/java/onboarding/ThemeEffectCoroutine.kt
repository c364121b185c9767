/*
 * Shows a column with 12dp padding and 6dp gaps holding guidance for the given manufacturer. It
 * has an optional highlighted line naming the manufacturer, that manufacturer's guide text, and a
 * full-width button that calls onOpenGuide. Everything shown comes from the Manufacturer value
 * passed in.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permission.Manufacturer
import com.dramenia.hooshyarak.R as Res

class ThemeEffectCoroutine
  (
  val manufacturer: Manufacturer,
  val onOpenGuide: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override operator fun invoke(columnScope: ColumnScope) {
    Column(
      modifier = Modifier.padding(12.dp),
      verticalArrangement = Arrangement.spacedBy(6.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // The naming line is left out for GENERIC. For every other value, displayName is formatted
      // into the info string.
      if (manufacturer != Manufacturer.GENERIC) {
        Text(stringResource(Res.string.onboarding_perm_manufacturer_info, manufacturer.displayName), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
      }
      // The guide text appears in every case, GENERIC included, and is read from the resource id
      // in guideRes.
      Text(stringResource(manufacturer.guideRes), style = MaterialTheme.typography.bodySmall)
      OutlinedButton(
        onClick = onOpenGuide,
        modifier = Modifier.fillMaxWidth(),
        content = AppScaffoldBody.oemGuideButtonContent,
      )
    }
  }
}
