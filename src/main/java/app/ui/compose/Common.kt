package app.ui.compose

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** A small secondary line, such as a badge or a count under a row; [color] overrides the grey. */
@Composable
fun MetaText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(
        text,
        modifier = modifier,
        style = MaterialTheme.typography.labelSmall,
        color = if (color == Color.Unspecified) MaterialTheme.colorScheme.onSurfaceVariant else color,
    )
}

/** A tile with a label over one big value and an optional hint below. */
@Composable
fun MetricTile(label: String, value: String, modifier: Modifier = Modifier, hint: String? = null) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        content = MetricTileContent(label, value, hint),
    )
}

/** The locale the UI is shown in, as the configuration gives it; it changes with the app language. */
@Composable
@ReadOnlyComposable
fun currentLocale(): Locale = ConfigurationCompat.getLocales(LocalConfiguration.current)[0] ?: Locale.getDefault()

/**
 * Wraps [text] in first-strong isolate marks (U+2068 ... U+2069), so a code, number or name keeps its
 * own direction inside a right-to-left sentence and does not reorder the text around it.
 */
fun isolateText(text: String): String = "\u2068$text\u2069"
