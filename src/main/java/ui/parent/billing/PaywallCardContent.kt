/*
 * Renders the body of a paywall card as a column padded by 16 dp with 8 dp gaps: a medium
 * body-style line, a smaller line in the muted onSurfaceVariant color, and a full-width button
 * that calls onClick. The scope argument is not read.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class PaywallCardContent(val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(2131624143), style = MaterialTheme.typography.bodyMedium)
            Text(
              text = stringResource(2131624142),
              style = MaterialTheme.typography.bodySmall,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // ButtonLabelContent is handed over as the button's row-scoped content, so the label
            // is drawn inside the button's row.
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), content = ButtonLabelContent)
        }
    }
}
