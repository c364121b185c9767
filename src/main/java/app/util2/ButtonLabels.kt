package app.util2

import onboarding.ButtonLabelContent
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
import app.parent.ParentNavHostContent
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
 * Keyed on ordinal, so reordering or inserting ButtonLabelContent constants changes which label
 * each one shows.
 */
internal fun ButtonLabelContent.getLabelRes(): Int = when (ordinal) {
    0 -> 2131624106
    1 -> 2131624101
    2 -> 2131624102
    3 -> 2131624115
    4 -> 2131624111
    5 -> 2131624113
    6 -> 2131624104
    7 -> 2131624103
    8 -> 2131624105
    9 -> 2131624110
    10 -> 2131624109
    11 -> 2131624108
    12 -> 2131624107
    13 -> 2131624114
    else -> throw NoWhenBranchMatchedException()
}
