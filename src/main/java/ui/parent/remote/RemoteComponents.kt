package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.reports.durationText
import app.theme2.AppColors
import app.theme2.Spacing
import app.ui.compose.isolateText
import app.ui.components.ButtonVariant

/** The card styles of the remote screens: a flat tinted card or one raised above the page. */
enum class CardVariant { Flat, Elevated }

/** A card whose content sits in a padded column. */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    variant: CardVariant = CardVariant.Flat,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        elevation = if (variant == CardVariant.Elevated) CardDefaults.elevatedCardElevation() else CardDefaults.cardElevation(),
    ) {
        Column(modifier = Modifier.padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.small), content = content)
    }
}

/** A card with a big [title] line, an optional [subtitle] under it, then [content]. */
@Composable
fun AppCard(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    GlassCard(modifier = modifier) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        if (subtitle != null) {
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        content()
    }
}

/** A labelled button; [variant] picks filled, outlined or the error colour. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: ButtonVariant = ButtonVariant.Primary,
) {
    when (variant) {
        ButtonVariant.Secondary -> OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
        ButtonVariant.Danger -> Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ),
        ) { Text(text) }
        ButtonVariant.Primary -> Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
    }
}

/** A small status line in [color], such as a child's online state. */
@Composable
fun StatusLabel(text: String, color: Color) {
    Text(text, style = MaterialTheme.typography.bodySmall, color = color)
}

/** Today's screen time, [ms] in milliseconds, as hours and minutes. */
@Composable
fun formatScreenTimeRemote(ms: Long): String = ms.durationText()

/** One top-app line: the app's label and its time; [app] is a (label, milliseconds) pair. */
@Composable
fun topAppLabel(app: Any): String {
    val (label, ms) = app as Pair<*, *>
    return "${label.toString().isolate()} · ${(ms as Long).durationText()}"
}

/** The text in first-strong isolate marks (see [isolateText]). */
fun String.isolate(): String = isolateText(this)

/** The child row's id is its child id. */
val ChildWithDeviceUi.id: String get() = childId

// Short spacing names of the remote screens: sm 8, md 12, lg 16 dp.
val Spacing.sm: Dp get() = small
val Spacing.md: Dp get() = medium
val Spacing.lg: Dp get() = large

// The theme's colours under the names the remote screens read.
val AppColors.primary: Color @Composable get() = MaterialTheme.colorScheme.primary
val AppColors.secondary: Color @Composable get() = MaterialTheme.colorScheme.secondary
val AppColors.onSurface: Color @Composable get() = MaterialTheme.colorScheme.onSurface

/** Draws a shared composable lambda of these screens in place. */
@Composable
operator fun ComposableLambda.invoke() {
    invoke(currentComposer, 0)
}
