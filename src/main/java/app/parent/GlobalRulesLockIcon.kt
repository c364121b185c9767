package app.parent

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The lock on a global rule that the plan doesn't include (GlobalRulesLockIconLambda's icon). */
val globalRulesLockIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Lock, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
}
