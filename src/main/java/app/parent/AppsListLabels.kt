package app.parent

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import app.R
import app.model2.RuleMode

/** The icon of an app's rule mode in the apps list; no rule yet has its own. */
val RuleMode?.icon: ImageVector
    get() = when (this) {
        RuleMode.ALLOWED -> Icons.Filled.CheckCircle
        RuleMode.RESTRICTED -> Icons.Filled.Timer
        RuleMode.BLOCKED -> Icons.Filled.Block
        null -> Icons.Filled.HelpOutline
    }

@get:StringRes
val RuleMode?.labelRes: Int
    get() = when (this) {
        RuleMode.ALLOWED -> R.string.allowed
        RuleMode.RESTRICTED -> R.string.limited_access
        RuleMode.BLOCKED -> R.string.blocked
        null -> R.string.apps_scope_no_rule
    }

/** The two bulk buttons below the apps list: allow, then block, every app shown. */
val appsListFirstButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.apps_bulk_allow)) }

val appsListSecondButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.apps_bulk_block)) }

/** The filter sheet's reset button. */
val clearFiltersButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.apps_clear_filters)) }
