package navhost

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.parent.NavCallbacks

/**
 * The parent's bottom bar: one item per tab in [adminTabs], the one whose route is [currentRoute]
 * selected. Nothing is drawn unless [showTabs]; on a short screen ([compactHeight]) the bar is
 * lower and shows only the selected tab's label.
 */
@Composable
fun ParentBottomBar(
    showTabs: Boolean,
    compactHeight: Boolean,
    currentRoute: String?,
    adminTabs: List<NavItem>,
    nav: NavController,
) {
    if (!showTabs) return
    // Case 0 opens a tab's route as a top-level destination (single top, state kept per tab).
    val onNavigate = remember(nav) { NavCallbacks(nav, 0) }
    NavigationBar(modifier = if (compactHeight) Modifier.height(56.dp) else Modifier) {
        adminTabs.forEach { item ->
            val selected = currentRoute == item.route
            NavigationBarItem(
                selected = selected,
                // Tapping the tab that is already open does nothing.
                onClick = { if (!selected) onNavigate(item) },
                icon = { Icon(item.icon, contentDescription = null) },
                label = { Text(stringResource(item.labelRes)) },
                alwaysShowLabel = !compactHeight,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    selectedTextColor = MaterialTheme.colorScheme.onSurface,
                    indicatorColor = MaterialTheme.colorScheme.secondaryContainer,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
        }
    }
}
