/*
 * Wraps Material 3 pieces so the card screens share one look: a scaffold holding a scrolling
 * column, full-width cards, a confirm dialog, filter chips, a horizontal list and a tinted badge.
 * Gaps and padding come from the Spacing steps rather than literal dp values.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog

/** A screen of cards: the app's scaffold around a scrolling column; [trailing] holds the bar's actions. */
@Composable
fun FSAsiScreen(
    title: String,
    onBack: (() -> Unit)? = null,
    trailing: @Composable RowScope.() -> Unit = {},
    snackbarHostState: SnackbarHostState? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    AppScaffold(title = title, onBack = onBack, actions = trailing, snackbarHostState = snackbarHostState) {
        // Modifier order matters: padding comes after verticalScroll, so the 16 dp margin scrolls
        // with the content instead of framing the viewport. Because the column measures unbounded
        // height, content must not hold a vertically scrolling lazy list.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Spacing.large),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            content = content,
        )
    }
}

/** A card whose content sits in a padded column. */
@Composable
fun FSAsiCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // fillMaxWidth is appended to the caller's modifier, so a card always takes the full width;
    // its fill is surfaceContainerLow from the active scheme.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // 16 dp inside the card, 8 dp between its children.
        Column(modifier = Modifier.padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.small), content = content)
    }
}

/** The confirm dialog of these screens; see [ConfirmDialog]. */
@Composable
fun FSAsiDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isDestructive: Boolean = false,
) = ConfirmDialog(title, message, confirmText, onConfirm, onDismiss, destructive = isDestructive)

@Composable
fun FSAsiFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
) = FilterChip(selected = selected, onClick = onClick, label = label, leadingIcon = leadingIcon)

/** A horizontally scrolling row with one entry per item. */
@Composable
fun <T> FSAsiLazyRow(items: List<T>, modifier: Modifier = Modifier, itemContent: @Composable (T) -> Unit) {
    LazyRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
        // No key is given, so entries are tracked by position and moved items recompose as new
        // ones.
        items(items) { itemContent(it) }
    }
}

/** A small label on a tinted pill, such as a profile's role. */
@Composable
fun FSAsiBadge(text: String, color: Color = MaterialTheme.colorScheme.primary) {
    // The pill is the color at 14% alpha and the text the color itself, so one argument tints
    // both.
    Surface(shape = MaterialTheme.shapes.small, color = color.copy(alpha = 0.14f), contentColor = color) {
        // Vertical padding is Spacing.extraSmall / 2, that is 4 dp / 2 = 2 dp, against 8 dp
        // horizontally.
        Text(text, style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(horizontal = Spacing.small, vertical = Spacing.extraSmall / 2))
    }
}
