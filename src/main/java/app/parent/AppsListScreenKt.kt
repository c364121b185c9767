/*
 * Shows a parent-facing list of apps, each row with status badges, a rule-mode icon button and an
 * on/off switch, plus a filter sheet and two confirmation dialogs. AppsListScreen collects the
 * view model's uiState once and hands the same State object to AppsListContent and
 * FilterSheetContent, so they all read one source. Three remembered local values decide which
 * overlay is visible. Child callbacks only set these values, and each dialog's confirm action
 * calls setCategory or applyToWeek on the view model, then clears its value so the overlay closes.
 */
@file:JvmName("AppsListScreenKt")

package app.parent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.model2.AppCategory
import app.model2.RuleMode
import app.theme2.Dimens
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog
import app.ui.compose.MetaText
import launcher.rememberAppIconBitmap

/**
 * Draws one list entry. It only reports taps through its three callbacks and never changes the
 * entry itself.
 */
@Composable
fun AppListRow(
    entry: AppListEntry,
    onToggle: () -> Unit,
    onClick: () -> Unit,
    onIconClick: () -> Unit
) {
    // The whole row calls onClick. The icon button and switch inside it take their own taps and
    // call onIconClick and onToggle instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = Spacing.small),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val bitmap = rememberAppIconBitmap(entry.packageName)
        // When no icon bitmap is available, an empty Box of the same size takes its place so the
        // labels stay aligned with rows that do have icons.
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize)
            )
        } else {
            Box(modifier = Modifier.size(Dimens.iconSize))
        }
        Spacer(Modifier.width(Spacing.medium))
        // weight(1f) gives the text column all leftover width, which keeps the icon button and
        // switch pinned to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = entry.label,
                style = MaterialTheme.typography.bodyLarge
            )
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                // The badges are independent checks, so one entry can show several at once. For
                // example, a system app with a null mode and restrictions shows all three badges.
                if (entry.mode == null) {
                    MetaText(
                        text = stringResource(R.string.edu_badge_not_policed),
                        color = MaterialTheme.colorScheme.tertiary
                    )
                }
                if (entry.hasRestrictions) {
                    MetaText(
                        text = stringResource(R.string.edu_badge_rules_present),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                if (entry.isSystem) {
                    MetaText(text = stringResource(R.string.edu_badge_system))
                }
            }
        }
        // Both the icon and its accessibility label come from the entry's current mode.
        IconButton(onClick = onIconClick) {
            Icon(
                imageVector = entry.mode.icon,
                contentDescription = stringResource(entry.mode.labelRes)
            )
        }
        // The switch shows on only for ALLOWED or RESTRICTED, and off for any other mode,
        // including null. The boolean the switch proposes is ignored, so onToggle alone decides
        // the next state.
        Switch(
            checked = entry.mode == RuleMode.ALLOWED || entry.mode == RuleMode.RESTRICTED,
            onCheckedChange = { onToggle() }
        )
    }
}

/**
 * Screen entry point. The view model defaults to the one scoped by viewModel(), so callers can
 * pass their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppsListScreen(
    onOpenRulesEditor: (AppListEntry) -> Unit,
    onBack: () -> Unit,
    viewModel: AppListViewModel = viewModel()
) {
    // The State itself is kept rather than its value, so children read the latest snapshot when
    // they recompose.
    val state = viewModel.uiState.collectAsState()
    var showFilterSheet by remember { mutableStateOf(false) }
    // A non-null entry here means the category picker is open for that entry.
    var confirmCategoryEntry by remember { mutableStateOf<AppListEntry?>(null) }
    // A non-null decision here means the weekly-apply confirmation is open for that decision.
    var confirmWeeklyTarget by remember { mutableStateOf<AccessDecision?>(null) }
    // skipPartiallyExpanded opens the filter sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Counts the filters that differ from ALL. For example, a type filter and a category filter
    // set with the query filter at ALL gives 2 on the badge.
    val activeFilterCount = listOf(
        state.value.filter != QueryFilter.ALL,
        state.value.typeFilter != LayoutChoice.ALL,
        state.value.categoryFilter != CategoryFilter.ALL
    ).count { it }

    AppScaffold(
        title = stringResource(R.string.apps_list_title),
        subtitle = stringResource(R.string.apps_list_count_template, state.value.entries.size),
        onBack = onBack,
        actions = {
            BadgedBox(
                badge = {
                    if (activeFilterCount > 0) {
                        Badge { Text(activeFilterCount.toString()) }
                    }
                }
            ) {
                IconButton(onClick = { showFilterSheet = true }) {
                    Icon(
                        imageVector = Icons.Default.Menu,
                        contentDescription = stringResource(R.string.search_and_filter)
                    )
                }
            }
        }
    ) { padding ->
        AppsListContent(
            paddingValues = padding,
            state = state,
            viewModel = viewModel,
            onOpenRulesEditor = onOpenRulesEditor,
            onRequestCategoryConfirm = { entry -> confirmCategoryEntry = entry },
            onRequestWeeklyConfirm = { decision -> confirmWeeklyTarget = decision }
        )
    }

    // The sheet stays composed while the flag is true. A dismiss gesture clears the flag, which
    // removes it.
    if (showFilterSheet) {
        ModalBottomSheet(
            onDismissRequest = { showFilterSheet = false },
            sheetState = sheetState
        ) {
            FilterSheetContent(
                viewModel = viewModel,
                filterState = state
            )
        }
    }

    // Choosing a category saves it through the view model and closes the picker. Dismissing only
    // closes it.
    confirmCategoryEntry?.let { entry ->
        CategoryDialog(
            entry = entry,
            onSelect = {
                viewModel.setCategory(entry, it)
                confirmCategoryEntry = null
            },
            onDismiss = { confirmCategoryEntry = null }
        )
    }

    confirmWeeklyTarget?.let { target ->
        val count = state.value.entries.size
        val title = stringResource(
            if (target == AccessDecision.Allow) {
                R.string.this_week_apps_title_allowlist
            } else {
                R.string.this_week_apps_title_restricted
            }
        )
        val message = stringResource(
            if (target == AccessDecision.Allow) {
                R.string.this_week_apps_message_allowlist_template
            } else {
                R.string.this_week_apps_message_template
            },
            count
        )
        val confirmText = stringResource(R.string.apply_week_scope_note)
        ConfirmDialog(
            title,
            message,
            confirmText,
            {
                // The view model applies the decision first, and the dialog closes after that.
                viewModel.applyToWeek(target)
                confirmWeeklyTarget = null
            },
            { confirmWeeklyTarget = null },
            destructive = target == AccessDecision.Block
        )
    }
}

/**
 * Category picker. Its only dialog button is Cancel, which calls onDismiss. Picking a category
 * calls onSelect and leaves closing the dialog to the caller.
 */
@Composable
fun CategoryDialog(
    entry: AppListEntry,
    onSelect: (AppCategory) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.category_setting)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
                Text(stringResource(R.string.category_setting_desc, entry.label))
                // The order of these pairs sets the button order: educational, entertainment,
                // uncategorized.
                listOf(
                    AppCategory.EDUCATIONAL to stringResource(R.string.apps_category_educational),
                    AppCategory.ENTERTAINMENT to stringResource(R.string.apps_category_entertainment),
                    AppCategory.UNCATEGORIZED to stringResource(R.string.apps_category_uncategorized)
                ).forEach { (category, label) ->
                    OutlinedButton(onClick = { onSelect(category) }) {
                        Text(label)
                    }
                }
            }
        }
    )
}
