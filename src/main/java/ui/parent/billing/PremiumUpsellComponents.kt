/*
 * Compose UI for upgrade prompts: a dialog telling the user that a break mode needs premium, and a
 * tappable header card. The dialog builds its body from the mode's string resources, an optional
 * caller message and a tier badge, and its confirm button closes the dialog before calling
 * onUpgrade. The header card has fixed strings and forwards any tap to one callback. Both hold no
 * state, so callers own visibility and navigation through the callbacks they pass in.
 */
package ui.parent.billing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.Spacing
import app.util2.tierBadgeRes
import com.dramenia.hooshyarak.R

/**
 * The caller decides when this is shown and hides it in onDismiss; title defaults to the mode's
 * key, so without an override the badge text is resolved from that key.
 */
@Composable
fun PremiumRequiredDialog(
    breakMode: BreakMode,
    onUpgrade: () -> Unit,
    onDismiss: () -> Unit,
    title: String = breakMode.key,
    message: String? = null
) {
    // A known tier key is shown by its localized badge name, anything else as given.
    val badgeRes = tierBadgeRes(title)
    val resolvedTitle = if (badgeRes != null) stringResource(badgeRes) else title
    // A tap outside or the back gesture calls onDismiss, the same path as the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = {
            Icon(Icons.Filled.Lock, contentDescription = null)
        },
        title = {
            Text(stringResource(R.string.premium_required_title))
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.small),
                horizontalAlignment = Alignment.Start
            ) {
                // Title and description come from resource ids carried by the mode, so each mode
                // supplies its own wording.
                Text(
                    stringResource(breakMode.titleRes),
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    stringResource(breakMode.messageRes),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // isNullOrBlank skips both null and whitespace-only messages, so a message of only
                // spaces adds no empty line.
                if (!message.isNullOrBlank()) {
                    Text(
                        text = message,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The badge sits in a primary-container surface to set the resolved title apart
                // from the text above it.
                Surface(
                    shape = MaterialTheme.shapes.small,
                    color = MaterialTheme.colorScheme.primaryContainer
                ) {
                    // The escaped symbol is prefixed to the resolved title; fillMaxWidth with
                    // centered alignment centers the badge text across the dialog width.
                    Text(
                        text = "\u2728 $resolvedTitle",
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = Spacing.medium,
                                vertical = Spacing.small
                            )
                    )
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onDismiss()
                    onUpgrade()
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary
                )
            ) {
                // The confirm click calls onDismiss before onUpgrade, so the caller can hide the
                // dialog before acting on the upgrade.
                Text(stringResource(R.string.premium_view_plans))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            ) {
                // This button only dismisses; onUpgrade is not called.
                Text(stringResource(R.string.premium_not_now))
            }
        }
    )
}
/**
 * Full-width card that sends any tap to onClick; the caller's modifier comes first in the chain,
 * ahead of the width and click handling.
 */
@Composable
fun PremiumUpsellHeader(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        )
    ) {
        // SpaceBetween together with the weighted column pushes the upgrade label to the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the column only the width left after the label, so long text
            // ellipsizes instead of pushing the label off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall)
            ) {
                Text(
                    stringResource(R.string.premium_header),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                )
                // Limited to one line with an ellipsis, so this line never wraps.
                Text(
                    stringResource(R.string.premium_remove_ads_sync),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // A fixed gap keeps the label from touching the text when the column fills its
            // weighted width.
            Spacer(Modifier.width(Spacing.small))
            // The whole card is clickable, so this label only hints at the action.
            Text(
                stringResource(R.string.premium_upgrade),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
