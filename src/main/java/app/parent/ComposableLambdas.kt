/*
 * Holds ready-made composable lambdas that supply localized text to list screens, rule editors,
 * setup and time-picker UI. Three resolvers turn an enum value into a label through an exhaustive
 * when over string resources. The rest are slot contents: RowScope lambdas fill button bodies, and
 * LazyItemScope lambdas fill lazy-list items. Each calls stringResource, so it must run inside
 * composition, where it picks up the current locale.
 */
package app.parent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.SettingsComponents

/**
 * The when has no else branch, so adding an AppFilter value will not compile until it gets a label
 * here.
 */
val appsSortLabelResolver: @Composable (AppFilter) -> String =
    {
        stringResource(
            when (it) {
                AppFilter.ALL -> R.string.apps_filter_all
                AppFilter.ALLOWED -> R.string.apps_scope_allowed
                AppFilter.BLOCKED -> R.string.apps_scope_blocked
                AppFilter.ADMIN -> R.string.apps_scope_no_rule
            }
        )
    }

/**
 * Maps each AppScaffoldContent value to a label. ALL uses apps_filter_all, the same resource the
 * other two resolvers use for their ALL value.
 */
val appsFilterLabelResolver: @Composable (AppScaffoldContent) -> String =
    {
        stringResource(
            when (it) {
                AppScaffoldContent.ALL -> R.string.apps_filter_all
                AppScaffoldContent.USER -> R.string.apps_type_user
                AppScaffoldContent.SYSTEM -> R.string.apps_sort_system
            }
        )
    }

/**
 * Has four branches, one per AppCategoryFilter value used here, and needs no else for the when to
 * compile.
 */
val appsGroupLabelResolver: @Composable (AppCategoryFilter) -> String =
    {
        stringResource(
            when (it) {
                AppCategoryFilter.ALL -> R.string.apps_filter_all
                AppCategoryFilter.EDUCATIONAL -> R.string.apps_category_educational
                AppCategoryFilter.ENTERTAINMENT -> R.string.apps_category_entertainment
                AppCategoryFilter.UNCATEGORIZED -> R.string.apps_category_uncategorized
            }
        )
    }

/**
 * The RowScope receiver lets this be passed as a button's content slot. It shows the same string
 * as appsListOutlinedButtonContentC.
 */
val appsListTextButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.apps_show_filters))
    }

/**
 * With maxLines = 2, a long translation can wrap once; Text's default overflow clips anything past
 * the second line. labelLarge sets the text style directly instead of inheriting it.
 */
val appsListOutlinedButtonContentA: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.apps_show_search),
            maxLines = 2,
            style = MaterialTheme.typography.labelLarge
        )
    }

/**
 * Same two-line labelLarge setup as appsListOutlinedButtonContentA, with the sort label.
 */
val appsListOutlinedButtonContentB: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.apps_show_sort),
            maxLines = 2,
            style = MaterialTheme.typography.labelLarge
        )
    }

val appsListOutlinedButtonContentC: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.apps_show_filters))
    }

/**
 * common_cancel is also used by editorsCommonCancelButton and timePickerTextButtonContentB.
 */
val appsListTextButtonCancel: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.common_cancel))
    }

/**
 * report_reason_other is shared with globalRulesButtonContent and rulesEditorTextButtonContent.
 */
val editorsCommonButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.report_reason_other))
    }

val editorsCommonCancelButton: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.common_cancel))
    }

val globalRulesButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.report_reason_other))
    }

val rulesEditorTextButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.report_reason_other))
    }

/**
 * The LazyItemScope receiver lets this be used as a lazy-list item body. Color and style are read
 * from the MaterialTheme in effect where it is composed.
 */
val rulesEditorBodySmallLabelA: @Composable LazyItemScope.() -> Unit =
    {
        val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
        val bodySmall = MaterialTheme.typography.bodySmall
        Text(
            text = stringResource(R.string.rules_editor_block_hint),
            color = onSurfaceVariant,
            style = bodySmall
        )
    }

/**
 * Same muted bodySmall styling as rulesEditorBodySmallLabelA, with the schedule hint.
 */
val rulesEditorBodySmallLabelB: @Composable LazyItemScope.() -> Unit =
    {
        val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
        val bodySmall = MaterialTheme.typography.bodySmall
        Text(
            text = stringResource(R.string.rules_editor_schedule_hint),
            color = onSurfaceVariant,
            style = bodySmall
        )
    }

/**
 * Caps the suggestions label at two lines in labelLarge, like the other outlined-button contents.
 */
val rulesEditorOutlinedButtonContentA: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.rules_use_suggestions),
            maxLines = 2,
            style = MaterialTheme.typography.labelLarge
        )
    }

val rulesEditorOutlinedButtonContentB: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.rules_replace_suggestions),
            maxLines = 2,
            style = MaterialTheme.typography.labelLarge
        )
    }

/**
 * Renders a section header through SettingsComponents and passes only the title.
 */
val setupHealthItemText: @Composable LazyItemScope.() -> Unit =
    {
        SettingsComponents.sectionHeader(
            title = stringResource(R.string.setup_health_title)
        )
    }

val setupHealthOutlinedButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.setup_fix_action_guide))
    }

/**
 * Shows the bedtime label, usually next to the cancel lambda defined below.
 */
val timePickerTextButtonContentA: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.schedule_set_bedtime))
    }

val timePickerTextButtonContentB: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.common_cancel))
    }
