/*
 * Lays out filter chips in a FlowRow that fills the width and wraps, with theme Spacing between
 * chips and between rows. No group keeps state of its own: a chip's selection is worked out again
 * from the caller's value on each recomposition, and a click only reports the item. The caller
 * must therefore update that value for the chips to change.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import app.theme2.Spacing

/** Rows of filter chips: one choice, several choices, or one number. */
object ChipGroups {

@JvmStatic
@Composable
fun <T> singleChipGroup(
    items: List<T>,
    selected: T?,
    onSelect: (T) -> Unit,
    label: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    onClear: (T) -> Unit = {}
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall)
    ) {
        for (item in items) {
            // Selection is by equality, so a null selected marks no chip unless items holds null.
            // With items [A, B] and B selected, tapping B calls onClear(B) and tapping A calls
            // onSelect(A); with the default onClear, tapping B does nothing.
            val isSelected = item == selected
            FilterChip(
                selected = isSelected,
                onClick = { if (isSelected) onClear(item) else onSelect(item) },
                label = { label(item) },
            )
        }
    }
}

@JvmStatic
@Composable
fun <T> multiChipGroup(
    items: List<T>,
    selected: Set<T>,
    onToggle: (T) -> Unit,
    label: @Composable (T) -> String,
    modifier: Modifier
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall)
    ) {
        for (item in items) {
            // A chip is on when its item is in the set, and every tap goes to onToggle, which has
            // to add or remove the item.
            val isSelected = item in selected
            FilterChip(
                selected = isSelected,
                onClick = { onToggle(item) },
                label = { Text(label(item)) }
            )
        }
    }
}

@JvmStatic
@Composable
fun indexChipGroup(
    items: List<Int>,
    selected: Int?,
    onSelect: (Int) -> Unit,
    suffix: String,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall)
    ) {
        for (item in items) {
            // With items [5, 10] and suffix "min" the labels read "5 min" and "10 min"; tapping
            // the already selected 10 calls onSelect(10) again rather than clearing it.
            val isSelected = item == selected
            FilterChip(
                selected = isSelected,
                onClick = { onSelect(item) },
                label = { Text("$item $suffix") }
            )
        }
    }
}
}

/** [ChipGroups.singleChipGroup] in the form the admin inbox's filter rows call (AdminInboxItemLambdas): [label] gives a chip's text. */
@Composable
fun <T> singleChipGroup(options: List<T>, selected: T?, onSelected: (T) -> Unit, label: @Composable (T) -> String) =
    ChipGroups.singleChipGroup(options, selected, onSelected, { Text(label(it)) })
