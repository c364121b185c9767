/*
 * Supplies the settings building blocks as composables on one object, each also made static for
 * Java callers. A screen places rows in settingsGroup cards, and each of the four row kinds
 * follows one recipe. The recipe is full width, at least Dimens.minHeight tall, padded large
 * horizontally and medium vertically, with a weighted rowText that takes the spare width. infoRow,
 * navigationRow and switchRow wrap the row in a Column so an optional settingsDivider can sit
 * under it; valueRow has no divider flag. Taps are handled on the whole row: clickable for value
 * and navigation rows, toggleable for the switch row.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import app.theme2.Dimens
import app.theme2.Spacing

/**
 * The rows and groups that settings-like screens are built from: a group is a card holding rows,
 * rows are separated by [settingsDivider] or their own divider flag.
 */
object SettingsComponents {

    /** A card that holds a column of rows. */
    @JvmStatic
    @Composable
    fun settingsGroup(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
        // The card adds no padding or dividers of its own; the rows bring both, so the content
        // fills the card's column edge to edge.
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
            content = content,
        )
    }

    /** A heading above a group, with an optional line below and optional trailing content. */
    @JvmStatic
    @Composable
    fun sectionHeader(
        title: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        trailing: (@Composable RowScope.() -> Unit)? = null,
    ) {
        // Large top and small bottom padding keep the header closer to the group that follows than
        // to the content above.
        Row(
            modifier = modifier.fillMaxWidth().padding(top = Spacing.large, bottom = Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weighted children are measured after the others, so the trailing content gets its
            // natural width and this column takes whatever is left.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
                if (subtitle != null) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // The Row's scope is passed as receiver, so trailing content can use RowScope
            // modifiers such as align. A null trailing adds nothing.
            trailing?.invoke(this)
        }
    }

    /** The title and optional subtitle of a row; an unspecified [color] keeps the content colour. */
    @JvmStatic
    @JvmName("rowText")
    @Composable
    fun rowText(title: String, subtitle: String?, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
        // Half the smallest spacing step separates the title from the subtitle.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall / 2)) {
            // With Color.Unspecified the Text falls back to the current content colour, such as
            // the card's. valueRow passes its dimmed colour here when disabled.
            Text(title, style = MaterialTheme.typography.bodyLarge, color = color)
            if (subtitle != null) {
                // The subtitle always uses onSurfaceVariant, so a passed color tints only the
                // title.
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }

    /** A read-only row: the title, and the value at the end when there is one. */
    @JvmStatic
    @Composable
    fun infoRow(title: String, modifier: Modifier = Modifier, value: String? = null, showDivider: Boolean = false) {
        Column(modifier = modifier.fillMaxWidth()) {
            // heightIn comes before padding, so the minimum height includes the padding. The row
            // is never shorter than Dimens.minHeight in total.
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = Dimens.minHeight).padding(horizontal = Spacing.large, vertical = Spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            ) {
                // No subtitle is passed, so only the title shows. The weight pushes the value to
                // the end of the row.
                rowText(title, null, Modifier.weight(1f))
                if (value != null) {
                    Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // The divider sits under the row inside the same Column, so it scrolls and recomposes
            // with it.
            if (showDivider) settingsDivider()
        }
    }

    /** A row that shows a value and, when [onClick] is set and [enabled], opens its editor on a tap. */
    @JvmStatic
    @Composable
    fun valueRow(
        title: String,
        value: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true,
    ) {
        // Taps are on only when enabled is true and onClick is non-null. A row without onClick
        // takes no taps and shows no ripple. clickable comes before padding, so the ripple covers
        // the padded area as well.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(enabled = enabled && onClick != null) { onClick?.invoke() }
                .heightIn(min = Dimens.minHeight)
                .padding(horizontal = Spacing.large, vertical = Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // 0.38 alpha of onSurface is the Material disabled tone. It dims the title and the
            // value alike, while the subtitle keeps its own colour.
            val color = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            rowText(title, subtitle, Modifier.weight(1f), color)
            // While enabled the value is drawn in primary; when disabled it shares the dimmed
            // title colour.
            Text(
                value,
                style = MaterialTheme.typography.bodyLarge,
                color = if (enabled) MaterialTheme.colorScheme.primary else color,
            )
        }
    }

    /** A row that leads to another screen: optional leading icon, title, subtitle, value and a chevron. */
    @JvmStatic
    @Composable
    fun navigationRow(
        title: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        icon: (@Composable () -> Unit)? = null,
        value: String? = null,
        enabled: Boolean = true,
        hasDivider: Boolean = false,
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            // Unlike valueRow, enabled here only stops clicks and does not dim the text, value or
            // chevron.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled, onClick = onClick)
                    .heightIn(min = Dimens.minHeight)
                    .padding(horizontal = Spacing.large, vertical = Spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            ) {
                // The icon slot is neither sized nor tinted here; the caller's composable decides
                // both.
                icon?.invoke()
                rowText(title, subtitle, Modifier.weight(1f))
                if (value != null) {
                    Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // The auto-mirrored chevron points toward the end in right-to-left layouts. With a
                // null description, screen readers skip it and read the row's text.
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Same divider as the other rows; this row's flag is named hasDivider.
            if (hasDivider) settingsDivider()
        }
    }

    /** A row with a switch; a tap anywhere on the row toggles it. */
    @JvmStatic
    @Composable
    fun switchRow(
        title: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        enabled: Boolean = true,
        icon: (@Composable () -> Unit)? = null,
        showDivider: Boolean = false,
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            // toggleable with Role.Switch covers the whole row. A tap anywhere calls
            // onCheckedChange with the opposite of checked, and accessibility services report the
            // row as a switch with its state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
                    .heightIn(min = Dimens.minHeight)
                    .padding(horizontal = Spacing.large, vertical = Spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            ) {
                icon?.invoke()
                rowText(title, subtitle, Modifier.weight(1f))
                // A null onCheckedChange makes the Switch display-only, so taps reach the row's
                // toggleable and a change is reported once.
                Switch(checked = checked, onCheckedChange = null, enabled = enabled)
            }
            // Drawn under the row only when showDivider is true; the last row of a group normally
            // leaves it false.
            if (showDivider) settingsDivider()
        }
    }

    /** The line between two rows of a group. */
    @JvmStatic
    @Composable
    fun settingsDivider(modifier: Modifier = Modifier) {
        // The padding is on the divider's own modifier, so the line is inset by Spacing.large from
        // both card edges, in line with the rows' padding.
        HorizontalDivider(
            modifier = modifier.padding(horizontal = Spacing.large),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}
