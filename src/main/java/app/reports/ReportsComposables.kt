/*
 * Shared composable lambdas for the reports screens: a text button label, a period label resolver
 * and a muted empty-title line.
 */
package app.reports

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * Fixed label text; the RowScope receiver lets it fill a button's content slot.
 */
val textButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.reports_text_button))
}

// Resolves the display label of a report period.
val itemLambda: @Composable (ReportPeriod) -> String = { period ->
    stringResource(periodLabelRes(period))
}

/**
 * Reuses the empty-state title string as a list item, in small body text with the muted
 * onSurfaceVariant color.
 */
val titleLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.reports_empty_title),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
