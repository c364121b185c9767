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
import app.parent.ParentNavHostContent
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Protocol
import onboarding.ButtonLabelContent
import app.ui.parent.ParentViewModel
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.RuleEntry
import app.model2.RuleMode

const val ZERO_FIRST: Int = 0

internal fun parseUrlPath(raw: String): String? {
    val trimmed = raw.trim()
    if (trimmed.isEmpty()) return null
    val hasScheme = trimmed.startsWith("http://", ignoreCase = true) ||
        trimmed.startsWith("https://", ignoreCase = true)
    if (!hasScheme) return null
    // toHttpUrl throws on malformed input; that becomes null here.
    val url = runCatching { trimmed.toHttpUrl() }.getOrNull() ?: return null
    // Only http and https are accepted, and trailing slashes are dropped from the result.
    return url.toString().trimEnd('/')
}

/**
 * Parses the date in [string] up to [endInt] into epoch milliseconds.
 *
 * @throws IllegalArgumentException if a field is missing or out of range.
 */
internal fun parseHttpDate(endInt: Int, string: String): Long {
    var index = indexOfDelimiter(string, 0, endInt, false)

    var second = -1
    var minute = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var year = -1
    val matcher = B2.n_2.m.matcher(string)

    // Parse each field.
    while (index < endInt) {
        // tokenStart holds the token's end, the first delimiter after index; matches() must cover
        // the whole region, so a partial token never matches.
        val tokenStart = indexOfDelimiter(string, index + 1, endInt, true)
        matcher.region(index, tokenStart)

        // Each field keeps the first token that matches it; once set, its pattern is skipped, so a
        // later token can only fill a field still at -1.
        if (hour == -1 && matcher.usePattern(B2.n_2.m).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(B2.n_2.l).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(B2.n_2.k).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month number is the matched name's offset in the pattern text divided by 4, so
            // each month name must sit exactly four characters after the previous one there.
            month = (B2.n_2.k.pattern().indexOf(monthString) / 4)
        } else if (year == -1 && matcher.usePattern(B2.n_2.j).matches()) {
            year = matcher.group(1).toInt()
        }

        // Skip to next token.
        index = indexOfDelimiter(string, tokenStart + 1, endInt, false)
    }

    // Two-digit years pivot at 70: 94 becomes 1994 and 07 becomes 2007; four-digit years pass
    // through unchanged.
    if (year in 70..99) year += 1900
    if (year in 0..69) year += 2000
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(C2.c_2.e)
    with(calendar) {
        // Non-lenient, so an impossible date such as day 31 in a 30-day month makes timeInMillis
        // throw IllegalArgumentException instead of rolling over; month - 1 converts to Calendar's
        // zero-based month.
        isLenient = false
        set(year, month - 1, dayOfMonth, hour, minute, second)
        set(Calendar.MILLISECOND, 0)
    }
    return calendar.timeInMillis
}

internal fun resolveRequestUrl(
    requestUrl: HttpUrl,
    baseUrl: String
): HttpUrl {
    val baseUrl1 = baseUrl.toHttpUrl()
    // Joins with exactly one slash: base path "/api/" and request path "/v1/x" give "/api/v1/x".
    // Scheme, host and port come only from baseUrl.
    val newPathSegments = (baseUrl1.encodedPath.trimEnd('/') +
        "/" + requestUrl.encodedPath.trimStart('/'))
    val result = baseUrl1.newBuilder()
    result.encodedPath(newPathSegments)
    // A null request query clears any query baseUrl carried.
    result.query(requestUrl.query)
    return result.build()
}

/**
 * Collections.singleton returns an immutable set and accepts a null element.
 */
internal fun singletonSet(obj: Any?) = Collections.singleton(obj)

/**
 * Any other tier, including null, returns null.
 */
internal fun tierBadgeRes(tier: String?): Int? = when (tier) {
    "gold" -> 2131624152
    "silver" -> 2131624154
    "platinum" -> 2131624153
    else -> null
}

/**
 * A null payload or null globalRules gives null; id is always 0 and a missing categoryPolicy
 * becomes a default CategoryPolicy().
 */
internal fun toGlobalRules(payload: RulePayload?): GlobalRules? =
    payload?.globalRules?.let { gr ->
        GlobalRules(
            id = 0L,
            totalDailyLimitMinutes = gr.totalDailyLimitMinutes,
            bedtimeStartMinute = gr.bedtimeStartMinute,
            bedtimeEndMinute = gr.bedtimeEndMinute,
            breakEveryMinutes = gr.breakEveryMinutes,
            breakDurationMinutes = gr.breakDurationMinutes,
            breakRemindersEnabled = gr.breakRemindersEnabled,
            warningsEnabled = gr.warningsEnabled,
            categoryPolicy = gr.categoryPolicy ?: CategoryPolicy()
        )
    }

internal fun toRulePayload(rules: List<AppRule>, global: GlobalRules?): RulePayload {
    val backupRules: List<BackupAppRule> = rules.map { rule ->
        val backupWindows: List<BackupWindow> = rule.windows.map { window ->
            BackupWindow(
                dayOfWeek = window.dayOfWeek,
                startMinuteOfDay = window.startMinuteOfDay,
                endMinuteOfDay = window.endMinuteOfDay
            )
        }
        // Mode and category are written by enum name and read back by name in toAppRules, so the
        // constant names are part of the stored format.
        BackupAppRule(
            packageName = rule.packageName,
            mode = rule.mode.name,
            dailyLimitMinutes = rule.dailyLimitMinutes,
            windows = backupWindows,
            category = rule.category.name
        )
    }
    val backupGlobal: BackupGlobalRules? = global?.let { gr ->
        BackupGlobalRules(
            totalDailyLimitMinutes = gr.totalDailyLimitMinutes,
            bedtimeStartMinute = gr.bedtimeStartMinute,
            bedtimeEndMinute = gr.bedtimeEndMinute,
            breakEveryMinutes = gr.breakEveryMinutes,
            breakDurationMinutes = gr.breakDurationMinutes,
            breakRemindersEnabled = gr.breakRemindersEnabled,
            warningsEnabled = gr.warningsEnabled,
            categoryPolicy = gr.categoryPolicy
        )
    }
    return RulePayload(
        rules = backupRules,
        globalRules = backupGlobal
    )
}

internal fun toAppRules(
    childId: String,
    payload: RulePayload?
): List<AppRule> = (payload?.rules.orEmpty()).map { rule ->
    AppRule(
        packageName = rule.packageName,
        mode = runCatching { RuleMode.valueOf(rule.mode) }.getOrElse { RuleMode.BLOCKED },
        dailyLimitMinutes = rule.dailyLimitMinutes,
        windows = buildList {
            rule.windows.forEach { window ->
                add(
                    RuleEntry(
                    dayOfWeek = window.dayOfWeek,
                    startMinuteOfDay = window.startMinuteOfDay,
                    endMinuteOfDay = window.endMinuteOfDay
                    )
                )
            }
        },
        updatedAt = 0L,
        category = AppCategory.fromKey(rule.category)
    )
}

@Composable
internal fun provideLocalOwners(
    owner: T.h_2,
    holder: SaveableStateHolder,
    content: @Composable () -> Unit
) {
    // The owners must be provided before saveableStateProvider runs, since it reads
    // LocalViewModelStoreOwner.current and fails without one.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides owner,
        P.f_2.a provides owner,
        LocalSavedStateRegistryOwner provides owner
    ) { holder.saveableStateProvider(content) }
}

@Composable
internal fun ParentNavHost(
    onLock: () -> Unit,
    showPrivacyTipsOnly: Boolean = false,
    startRoute: String = "home"
) {
    val vm: ParentViewModel = hiltViewModel()
    val mode by i0.M.h(vm.modeFlow)
    // HOME mode shows only the home and settings tabs; every other mode gets all of them.
    val adminTabs = when (mode) {
        ParentMode.HOME -> listOf(NavItem.HOME, NavItem.SETTINGS)
        else -> NavItem.ALL
    }
    val nav = rememberNavController()
    val currentDestination = nav.currentBackStackEntryAsState().value?.destination
    val currentRoute = currentDestination?.route
    // A null route, before the back stack has an entry, hides the tabs.
    val showTabs = currentRoute in adminTabs.map { it.route }
    val compactHeight = isCompactHeight()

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
        ParentNavHostContent(
            showTabs = showTabs,
            compactHeight = compactHeight,
            currentRoute = currentRoute,
            adminTabs = adminTabs,
            nav = nav,
            startRoute = startRoute,
            mode = mode,
            vm = vm,
            onLock = onLock,
            showPrivacyTipsOnly = showPrivacyTipsOnly
        )
    }
}

@Composable
internal fun SaveableStateHolder.saveableStateProvider(
    content: @Composable () -> Unit
) {
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel = viewModel<U.a_2>(owner)
    // Held weakly so the ViewModel, which can outlive this composition, does not keep the holder
    // alive; it is reassigned on every recomposition.
    viewModel.b = WeakReference(this)
    SaveableStateProvider(viewModel.a, content)
}

internal fun String.containsLetter(): Boolean {
    for (i in indices) {
        val char = get(i)
        // Any non-ASCII character counts, letter or not, so a string holding only a non-ASCII
        // digit still returns true.
        if (char.code >= 128 || Character.isLetter(char)) {
            return true
        }
    }
    return false
}

internal fun logMessage(
    task: E2.a_2,
    queue: E2.c_2,
    message: String
) {
    // The message is left-aligned in 22 columns; longer messages are not cut.
    E2.e_2.j.fine(queue.b + " " + String.format("%-22s", message) + ": " + task.a)
}

@Composable
internal fun billingCopy(copy: Map<String, String>, key: String, fallbackRes: Int): String {
    val language = Locale.getDefault().language
    // "lang:key" is tried first; the bare key is a fallback only when the language is "fa". Blank
    // text counts as missing and the string resource is used.
    val localized = copy["$language:$key"] ?: if (language == "fa") copy[key] else null
    return localized?.takeIf { it.isNotBlank() } ?: stringResource(fallbackRes)
}

internal fun N1.i_2.emptyIfNoItems(): N1.i_2 {
    c.b()
    return if (this.size > 0) this else N1.i_2.d
}

internal fun requireNonNullSet(clazz: Class<*>, obj: Any?) {
    if (obj == null) {
        throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}

internal fun <T> checkNotNullReturn(result: T) {
    if (result == null) {
        throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

internal fun compareNullable(left: Comparable<Any>?, right: Comparable<Any>?): Int = when {
    // Identical references, including two nulls, compare equal; null sorts before any value.
    left === right -> 0
    left == null -> -1
    right == null -> 1
    else -> left.compareTo(right)
}

internal fun createEmojiFontProvider(context: Context): H.v_2? {
    val signatureHelper: A2.a_2 = if (Build.VERSION.SDK_INT >= 28) H.c_2(3) else A2.a_2(3)
    val pkgManager = context.getPackageManager()
    j0.v_2.j(pkgManager, "Package manager required to locate emoji font provider")

    // Intent for emoji font provider.
    val fontProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")

    var providerInfo: ProviderInfo? = null
    val resolveInfos = pkgManager.queryIntentContentProviders(fontProviderIntent, 0)
    for (resolveInfo: ResolveInfo in resolveInfos) {
        val packageInfo = resolveInfo.providerInfo ?: continue
        val app = packageInfo.applicationInfo
        // Only a provider from an app flagged FLAG_SYSTEM is used; the first one found wins, and
        // null is returned when none exists.
        if (app != null && (app.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            providerInfo = packageInfo
            break
        }
    }
    val providerConfig = if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures: Array<Signature> = signatureHelper.t(pkgManager, packageName)
            val signatureBytes = ArrayList<ByteArray>()
            for (signature in signatures) {
                signatureBytes.add(signature.toByteArray())
            }

            // All signatures go into one inner list, forming a single certificate set.
            C.g_2(
                authority, packageName,
                "emojicompat-emoji-font", Collections.singletonList(signatureBytes)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A provider package that cannot be found yields null instead of failing.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        // Could not find a font provider.
        null
    }
    return providerConfig?.let { H.v_2(H.u_2(context, it)) }
}

internal fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): s0.e_2 {
    val builder = NetworkRequest.Builder()
    // A rejected capability is skipped; transport types are not caught, so a rejected one
    // propagates its exception.
    for (capability in capabilities) {
        try {
            builder.addCapability(capability)
        } catch (e: IllegalArgumentException) {
            // A capability the platform rejects is logged and skipped.
            val logger = i0.A_2.d()
            if (logger.a <= Log.WARN) {
                Log.w(s0.e_2.b, "Ignoring adding capability '$capability'", e)
            }
        }
    }
    for (transport in transports) {
        builder.addTransportType(transport)
    }
    return s0.e_2(builder.build())
}

internal fun <T> databaseBuilder(
    context: Context,
    klass: Class<T>,
    name: String
): W.H_2<T> {
    // Blank names are rejected as well as empty ones.
    require(name.isNotBlank()) {
        "Cannot build a database with null or empty name." +
            " If you are trying to create an in memory database," +
            " use Room.inMemoryDatabaseBuilder"
    }
    return W.H_2(context, klass, name)
}

internal fun indexOfDelimiter(input: String, startIndex: Int, endIndex: Int, isDelimiter: Boolean): Int {
    for (index in startIndex until endIndex) {
        val char = input[index]
        // Value characters are digits, ASCII letters, ':', control characters other than tab, and
        // everything from DEL up; space, tab and the other printable ASCII characters are
        // delimiters. Returns endIndex when nothing qualifies.
        val hasValue = (char < ' ' && char != '\t') || (char >= '\u007f') ||
            (char in '0'..'9') || (char in 'a'..'z') || (char in 'A'..'Z') || (char == ':')
        if (hasValue == !isDelimiter) {
            return index
        }
    }
    return endIndex
}

internal fun matchesQuotedValue(current: String, newValue: String): Boolean {
    if (current == newValue) return true
    if (current.isEmpty()) return false
    var depth = 0
    current.forEachIndexed { index, char ->
        if (index == 0 && char != '(') return false
        if (char == '(') depth++
        if (char == ')') {
            depth -= 1
            // Depth returning to zero before the last character means more than one group, as in
            // "(a)(b)", which is rejected.
            if (depth == 0 && index != current.lastIndex) return false
        }
    }
    // Unbalanced input such as "((a)" ends at depth 1 and fails; "( abc )" matches "abc" because
    // the inner text is trimmed.
    return depth == 0 && current.substring(1, current.lastIndex).trim() == newValue
}

// Rounds to the nearest unit and pads the result to six characters.
internal fun formatDuration(nanos: Long): String {
    val s: String
    // Thresholds sit at 999.5 units so rounding never shows 1000 of the smaller unit: 999_499 ns
    // gives "999 µs", 999_500 ns gives "  1 ms". Negatives round away from zero the same way, and
    // 0 gives "  0 µs". The space after "s" keeps every unit two characters wide.
    if (nanos <= -999_500_000L) {
        s = ((nanos - 500_000_000) / 1_000_000_000).toString() + " s "
    } else if (nanos <= -999_500L) {
        s = ((nanos - 500_000) / 1_000_000).toString() + " ms"
    } else if (nanos <= 0L) {
        s = ((nanos - 500) / 1_000).toString() + " \u00b5s"
    } else if (nanos < 999_500L) {
        s = ((nanos + 500) / 1_000).toString() + " \u00b5s"
    } else if (nanos < 999_500_000L) {
        s = ((nanos + 500_000) / 1_000_000).toString() + " ms"
    } else {
        s = ((nanos + 500_000_000) / 1_000_000_000).toString() + " s "
    }
    return String.format("%6s", s)
}

/**
 * Returns the protocol for [name].
 *
 * @throws IOException if [name] is not a supported protocol.
 */
@kotlin.Throws(IOException::class)
internal fun parseProtocol(name: String): Protocol = when (name) {
    "http/1.0" -> Protocol.HTTP_1_0
    "http/1.1" -> Protocol.HTTP_1_1
    "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
    "h2" -> Protocol.HTTP_2
    "spdy/3.1" -> Protocol.SPDY_3
    "quic" -> Protocol.QUIC
    else -> throw IOException("Unexpected protocol: $name")
}

internal fun getDefaultViewModel(store: androidx.lifecycle.e0_2): T.s_2 {
    val provider = E0.h_2(store, T.s_2.b, Q.a_2.b)
    val modelClass = T.s_2::class
    val canonicalName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    return provider.e("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
}

const val ZERO_SECOND: Int = 0
const val ZERO_THIRD: Int = 0
const val ZERO_FOURTH: Int = 0
const val ZERO_FIFTH: Int = 0

internal fun typeToIndex(type: Int): Int = when (type) {
    // Maps a single-bit type to its bit position, e.g. 0x10 gives 4; combined flags such as 0x3
    // throw.
    0x1 -> 0
    0x2 -> 1
    0x4 -> 2
    0x8 -> 3
    0x10 -> 4
    0x20 -> 5
    0x40 -> 6
    0x80 -> 7
    0x100 -> 8
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

@Composable
internal fun isCompactHeight(): Boolean = LocalConfiguration.current.screenHeightDp < 480

@Composable
internal fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    // A square screen is not landscape.
    return configuration.screenWidthDp > configuration.screenHeightDp
}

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

internal fun traceExecution(
    tracer: i0.C_2,
    label: String,
    executor: Executor,
    action: () -> Unit
): i0.C_2 {

    val state = androidx.lifecycle.A_2(0)
    t1.H_2.f(i0.H_2(executor, tracer, label, action, state))
    return i0.C_2()
}

internal fun maxDp(a: Dp, b: Dp): Dp = if (a < b) b else a
