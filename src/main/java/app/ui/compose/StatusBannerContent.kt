/*
 * Returns a Column-scope lambda for a status banner: an icon on the left and a weighted column on
 * the right holding a title, an optional message and an optional action button. The icon comes
 * from the caller or, when that is null, from the status. titleColor tints the title, the message
 * (at reduced alpha) and the button's content.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme2.Dimens
import app.theme2.Spacing

internal fun StatusBannerContent(
    icon: ImageVector?,
    status: BannerStatus,
    title: String,
    titleColor: Color,
    message: String?,
    actionLabel: String?,
    onAction: (() -> Unit)?,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(Spacing.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // An explicit icon takes precedence over the status mapping. For example, status Error
        // with a null icon resolves to the Warning icon, and any status not listed falls back to
        // Info.
        val resolvedIcon = icon ?: when (status) {
            BannerStatus.Success -> Icons.Filled.CheckCircle
            BannerStatus.Warning, BannerStatus.Error -> Icons.Filled.Warning
            else -> Icons.Filled.Info
        }
        // Because contentDescription is null, accessibility services treat the icon as decorative
        // and rely on the title text.
        Icon(
            imageVector = resolvedIcon,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
        )
        Spacer(modifier = Modifier.width(Spacing.medium))
        // weight(1f) gives the text column all the width left after the icon and spacer, so long
        // text wraps instead of overflowing the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = titleColor,
                style = MaterialTheme.typography.titleSmall,
            )
            if (message != null) {
                Text(
                    text = message,
                    color = titleColor.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The button appears only when both a label and a handler are given; either one alone
            // is ignored.
            if (actionLabel != null && onAction != null) {
                Spacer(modifier = Modifier.height(Spacing.extraSmall))
                TextButton(
                    onClick = onAction,
                    colors = ButtonDefaults.textButtonColors(contentColor = titleColor),
                ) {
                    Text(text = actionLabel)
                }
            }
        }
    }
}
