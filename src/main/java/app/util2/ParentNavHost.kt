/*
 * Hosts the parent-side navigation: a Scaffold whose bottom bar shows tabs and whose body is a
 * NavHost built by AppNavGraph. ParentViewModel's modeFlow picks the tab list, and the route on
 * top of the back stack decides whether the bar shows those tabs at all. The bar and the graph
 * share one nav controller. The graph also gets the same view model, the lock callback, a tablet
 * flag and the mode State itself, so both sides read one mode source.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dramenia.hooshyarak.core.backup.BackupAppRule
import com.dramenia.hooshyarak.core.backup.BackupGlobalRules
import com.dramenia.hooshyarak.core.backup.BackupWindow
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import com.dramenia.hooshyarak.sync.dto.RulePayload
import java.io.IOException
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Executor
import app.mode.ParentMode
import navhost.NavItem
import navhost.ParentBottomBar
import app.parent.AppNavGraph
import androidx.navigation.compose.NavHost
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Protocol
import app.ui.parent.ParentViewModel
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.RuleEntry
import app.model2.RuleMode

/**
 * startRoute becomes the NavHost's start destination; it is "home" unless the caller passes
 * another route.
 */
@Composable
internal fun ParentNavHost(
    onLock: () -> Unit,
    showPrivacyTipsOnly: Boolean = false,
    startRoute: String = "home"
) {
    // Hilt scopes this to the current view model store owner, and the same instance is passed on
    // to AppNavGraph.
    val vm: ParentViewModel = hiltViewModel()
    // The State object is kept as well as read through mode, because AppNavGraph takes the State
    // itself rather than a plain value.
    val modeState = vm.modeFlow.collectAsState()
    // Reading through the delegate subscribes this composable, so a mode change recomposes it and
    // rebuilds adminTabs.
    val mode by modeState
    // PARENT mode (the family's home) shows only the home and settings tabs; every other mode gets all of them.
    val adminTabs = when (mode) {
        ParentMode.PARENT -> listOf(NavItem.HOME, NavItem.SETTINGS)
        else -> NavItem.ALL
    }
    // Remembered across recompositions, so the bar and the NavHost keep working on one controller
    // and one back stack.
    val nav = rememberNavController()
    // This is collected as state, so each navigation recomposes the host and recomputes
    // currentRoute and showTabs.
    val currentDestination = nav.currentBackStackEntryAsState().value?.destination
    // Worked case: in PARENT mode, a route equal to NavItem.SETTINGS's route keeps the tabs. A
    // route that belongs to a tab found only in NavItem.ALL hides them, even while that screen is
    // open.
    val currentRoute = currentDestination?.route
    // A null route, before the back stack has an entry, hides the tabs.
    val showTabs = currentRoute in adminTabs.map { it.route }
    val compactHeight = isCompactHeight()
    // Tablets get the family overview as the home screen.
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600

    // The Scaffold's content padding goes to the NavHost, which keeps screens from being drawn
    // under the bottom bar.
    Scaffold(
        bottomBar = {
            ParentBottomBar(
                showTabs = showTabs,
                compactHeight = compactHeight,
                currentRoute = currentRoute,
                adminTabs = adminTabs,
                nav = nav
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) {
        // AppNavGraph's result is the NavHost builder. isTablet is read from the configuration on
        // each composition, so a recomposition after a configuration change hands the graph the
        // new value.
        NavHost(nav, startRoute, Modifier.padding(it), builder = AppNavGraph(vm, onLock, nav, isTablet, modeState))
    }
}
