/*
 * Renders the launcher's empty-state body as a vertical stack of a title line and a hint line,
 * with the caller's argument substituted into the hint.
 */
package launcher

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/** Launcher body: a title line and a primary-coloured hint formatted with [hintArgument]. */
@Composable
internal fun LauncherScreenContent(hintArgument: String) {
    Column {
        Text(text = stringResource(R.string.label_launcher_title))
        Spacer(modifier = Modifier.height(8.dp))
        // hintArgument is passed as the format argument of the hint resource and appears wherever
        // that string places its placeholder.
        Text(
            text = stringResource(R.string.label_launcher_empty_hint, hintArgument),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
