package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.theme.extendedColors
import app.theme2.Dimens
import app.theme2.Spacing

/** The kind of a [StatusBanner]; it picks the banner's colours and default icon. */
enum class BannerStatus { Neutral, Success, Warning, Error }

/**
 * A tinted card that tells the state of something: a title, an optional message and an optional
 * action button (shown only when both [actionLabel] and [onAction] are set).
 */
@Composable
fun StatusBanner(
    title: String,
    modifier: Modifier = Modifier,
    message: String? = null,
    status: BannerStatus = BannerStatus.Neutral,
    icon: ImageVector? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    val scheme = MaterialTheme.colorScheme
    val semantic = MaterialTheme.extendedColors
    val (container, content) = when (status) {
        BannerStatus.Success -> semantic.successContainer to semantic.onSuccessContainer
        BannerStatus.Warning -> semantic.warningContainer to semantic.onWarningContainer
        BannerStatus.Error -> scheme.errorContainer to scheme.onErrorContainer
        BannerStatus.Neutral -> scheme.surfaceVariant to scheme.onSurfaceVariant
    }
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = container, contentColor = content),
        content = StatusBannerContent(icon, status, title, content, message, actionLabel, onAction),
    )
}

/** What a list shows when it has nothing: a title, an optional line below and an optional action. */
@Composable
fun EmptyState(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: ImageVector? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(Spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(Dimens.iconLarge), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        if (subtitle != null) {
            Text(
                subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        if (actionLabel != null && onAction != null) {
            Button(onClick = onAction) { Text(actionLabel) }
        }
    }
}

/** A spinner in the middle of the available room, with an optional line below it. */
@Composable
fun LoadingState(modifier: Modifier = Modifier, message: String? = null) {
    Column(
        modifier = modifier.fillMaxSize().padding(Spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        if (message != null) {
            Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * A failure in the middle of the available room: the message and one button. A null
 * [actionLabel] labels the button "Retry".
 */
@Composable
fun ErrorState(message: String, modifier: Modifier?, actionLabel: String?, onAction: () -> Unit) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(Spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(Dimens.iconLarge), tint = MaterialTheme.colorScheme.error)
        Text(message, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        Button(onClick = onAction) { Text(actionLabel ?: stringResource(R.string.feedback_retry)) }
    }
}
