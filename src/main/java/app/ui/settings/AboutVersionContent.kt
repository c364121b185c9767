/*
 * Shows a padded column with one line of small, muted text taken from a string resource. It is
 * written as a composable function object that receives a ColumnScope it never reads, and the
 * companion object holds one shared instance.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing

/** Content of a settings group on the about screen. */
class AboutVersionContent : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(Spacing.large)) {
            Text(
            text = stringResource(R.string.about_version_unknown),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        }
    }

    companion object {
        @JvmField
        val `instance` = AboutVersionContent()
    }
}
