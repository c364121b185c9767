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
import app.ui.parent.ParentViewModel
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.RuleEntry
import app.model2.RuleMode
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavControllerViewModel
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.work.Operation
import androidx.work.OperationImpl
import androidx.work.Tracer
import androidx.work.impl.utils.NetworkRequestCompat
import kotlin.collections.builders.SetBuilder
import okhttp3.Cookie
import okhttp3.internal.UTC
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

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
    val matcher = Cookie.TIME_PATTERN.matcher(string)

    // Parse each field.
    while (index < endInt) {
        // tokenStart holds the token's end, the first delimiter after index; matches() must cover
        // the whole region, so a partial token never matches.
        val tokenStart = indexOfDelimiter(string, index + 1, endInt, true)
        matcher.region(index, tokenStart)

        // Each field keeps the first token that matches it; once set, its pattern is skipped, so a
        // later token can only fill a field still at -1.
        if (hour == -1 && matcher.usePattern(Cookie.TIME_PATTERN).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(Cookie.DAY_OF_MONTH_PATTERN).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(Cookie.MONTH_PATTERN).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month number is the matched name's offset in the pattern text divided by 4, so
            // each month name must sit exactly four characters after the previous one there.
            month = (Cookie.MONTH_PATTERN.pattern().indexOf(monthString) / 4)
        } else if (year == -1 && matcher.usePattern(Cookie.YEAR_PATTERN).matches()) {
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

    val calendar = GregorianCalendar(UTC)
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

@Composable
internal fun provideLocalOwners(
    owner: androidx.navigation.NavBackStackEntry,
    holder: SaveableStateHolder,
    content: @Composable () -> Unit
) {
    // The owners must be provided before saveableStateProvider runs, since it reads
    // LocalViewModelStoreOwner.current and fails without one.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides owner,
        LocalLifecycleOwner provides owner,
        LocalSavedStateRegistryOwner provides owner
    ) { holder.saveableStateProvider(content) }
}

@Composable
internal fun SaveableStateHolder.saveableStateProvider(
    content: @Composable () -> Unit
) {
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel = viewModel<BackStackEntryIdViewModel>(owner)
    // Held weakly so the ViewModel, which can outlive this composition, does not keep the holder
    // alive; it is reassigned on every recomposition.
    viewModel.saveableStateHolderRef = WeakReference(this)
    SaveableStateProvider(viewModel.id, content)
}

internal fun logMessage(
    task: Task,
    queue: TaskQueue,
    message: String
) {
    // The message is left-aligned in 22 columns; longer messages are not cut.
    TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
}

internal fun SetBuilder<*>.emptyIfNoItems(): SetBuilder<*> {
    backing.build()
    return if (this.size > 0) this else SetBuilder.Empty
}

internal fun createEmojiFontProvider(context: Context): FontRequestEmojiCompatConfig? {
    val signatureHelper: DefaultEmojiCompatConfigHelper = if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfigHelper()
    val pkgManager = context.getPackageManager()
    Preconditions.checkNotNull(pkgManager, "Package manager required to locate emoji font provider")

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
            val signatures: Array<Signature> = signatureHelper.getSigningSignatures(pkgManager, packageName)
            val signatureBytes = ArrayList<ByteArray>()
            for (signature in signatures) {
                signatureBytes.add(signature.toByteArray())
            }

            // All signatures go into one inner list, forming a single certificate set.
            FontRequest(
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
    return providerConfig?.let { FontRequestEmojiCompatConfig(context, it) }
}

internal fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestCompat {
    val builder = NetworkRequest.Builder()
    // A rejected capability is skipped; transport types are not caught, so a rejected one
    // propagates its exception.
    for (capability in capabilities) {
        try {
            builder.addCapability(capability)
        } catch (e: IllegalArgumentException) {
            // A capability the platform rejects is logged and skipped.
            val logger = androidx.work.Logger.get() as androidx.work.Logger.LogcatLogger
            if (logger.mLoggingLevel <= Log.WARN) {
                Log.w(NetworkRequestCompat.TAG, "Ignoring adding capability '$capability'", e)
            }
        }
    }
    for (transport in transports) {
        builder.addTransportType(transport)
    }
    return NetworkRequestCompat(builder.build())
}

internal fun <T> databaseBuilder(
    context: Context,
    klass: Class<T>,
    name: String
): androidx.room.RoomDatabase.Builder<T> {
    // Blank names are rejected as well as empty ones.
    require(name.isNotBlank()) {
        "Cannot build a database with null or empty name." +
            " If you are trying to create an in memory database," +
            " use Room.inMemoryDatabaseBuilder"
    }
    return androidx.room.RoomDatabase.Builder(context, klass, name)
}

internal fun getDefaultViewModel(store: ViewModelStore): NavControllerViewModel {
    val provider = ViewModelProvider(store, NavControllerViewModel.FACTORY, CreationExtras.Empty)
    val modelClass = NavControllerViewModel::class
    val canonicalName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
}

internal fun traceExecution(
    tracer: Tracer,
    label: String,
    executor: Executor,
    action: () -> Unit
): Operation {

    val state = MutableLiveData<Operation.State>(Operation.IN_PROGRESS)
    val future = CallbackToFutureAdapter.getFuture(i0.H_2(executor, tracer, label, action, state))
    return OperationImpl(state, future)
}
