@file:JvmName("CommonUtilsLibraryCopies")

package app.util

import androidx.core.os.HandlerCompat as HandlerApi28
import androidx.tracing.Trace as TracingApi
import app.view.WindowApiImpl
import app.di.ComposeContentLambda
import app.main.MainRootViewModel
import app.model2.GlobalRules
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Theme
import app.settings.ThemeOwnerViewModel
import app.theme.ListItemContent
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.Window
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.internal.http.StatusLine
import okhttp3.internal.toNonNegativeInt
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.ProtocolException
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

@Composable
fun DialogHost(dialogNavigator: DialogNavigator) {
    val stateHolder = rememberSaveableStateHolder()
    val dialogState by dialogNavigator.state.backStack.collectAsState()
    val inspectionMode = LocalInspectionMode.current
    // Rebuilt whenever the navigator's dialog list changes. Only STARTED entries are shown, except
    // in inspection mode, where lifecycles do not advance.
    val backStack = remember(dialogState) {
        mutableStateListOf<NavBackStackEntry>().apply {
            addAll(dialogState.filter {
                inspectionMode || it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            })
        }
    }
    PopulateVisibleList(backStack, dialogState)
    val transitionsInProgress by dialogNavigator.state.transitionsInProgress.collectAsState()
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }
    backStack.forEach { entry ->
        val destination = entry.destination as DialogNavigator.Destination
        Dialog(
            onDismissRequest = remember(dialogNavigator, entry) { { dialogNavigator.dismiss(entry) } },
            properties = destination.dialogProperties,
        ) {
            // Marks the entry as composed. On disposal its transition completes before the mark is
            // removed.
            DisposableEffect(entry) {
                dialogsToDispose.add(entry)
                onDispose {
                    dialogNavigator.onTransitionComplete(entry)
                    dialogsToDispose.remove(entry)
                }
            }
            entry.LocalOwnersProvider(stateHolder) {
                destination.content(entry)
            }
        }
    }
    // Finishes transitions for entries that never got a composed dialog, such as ones popped
    // before reaching STARTED. Composed ones finish in their onDispose.
    LaunchedEffect(transitionsInProgress, dialogsToDispose) {
        transitionsInProgress.forEach { entry ->
            if (!dialogsToDispose.contains(entry)) {
                dialogNavigator.onTransitionComplete(entry)
            }
        }
    }
}

/**
 * The async constructor flag is true. Messages from this handler are not held back by sync
 * barriers.
 */
fun createHandler(looper: Looper): Handler {
    return if (SDK_INT >= 28) {
        HandlerApi28.createAsync(looper)
    } else {
        try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            ctor.newInstance(looper, null, java.lang.Boolean.TRUE)
        } catch (e: IllegalAccessException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            Handler(looper)
        } catch (e: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            Handler(looper)
        } catch (e: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            Handler(looper)
        } catch (e: InvocationTargetException) {
            // An exception thrown by the constructor itself is passed on, not swallowed. Unchecked
            // causes are rethrown as they are, and checked ones are wrapped.
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            if (cause is Error) {
                throw cause
            }
            throw RuntimeException(cause)
        }
    }
}

/**
 * The form field name is always "images". The filename is optional and may contain non-ASCII
 * characters.
 */
fun createFormDataPart(filename: String?, body: RequestBody): MultipartBody.Part {
    val disposition = buildString {
        append("form-data; name=")
        appendQuotedString("images")
        if (filename != null) {
            append("; filename=")
            appendQuotedString(filename)
        }
    }
    val headers = Headers.Builder()
        .addUnsafeNonAscii("Content-Disposition", disposition)
        .build()
    // The part's content type and length come from the body, so the part headers must not carry
    // them.
    require(headers["Content-Type"] == null) { "Unexpected header: Content-Type" }
    require(headers["Content-Length"] == null) { "Unexpected header: Content-Length" }
    return MultipartBody.Part.create(headers, body)
}

fun isTracingEnabled(): Boolean {
    if (SDK_INT >= 29) {
        return TracingApi.isEnabled()
    }
    return try {
        // The lookup runs once. traceTagApp is assigned before the method, so a non-null method
        // means the tag is already valid.
        if (isTagEnabledMethod == null) {
            val tagField: java.lang.reflect.Field = Trace::class.java.getField("TRACE_TAG_APP")
            traceTagApp = tagField.getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
        }
        val result = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        result
    } catch (e: Exception) {
        // A RuntimeException from inside isTagEnabled propagates. Lookup failures are logged and
        // report tracing as off.
        logReflectionFailure("isTagEnabled", e)
        false
    }
}

fun parseCacheControl(headers: Headers): CacheControl {
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false
    var canUseHeaderValue = true
    var headerValue: String? = null

    for (i in 0 until headers.size) {
        val name = headers.name(i)
        val value = headers.value(i)

        when {
            name.equals("Cache-Control", ignoreCase = true) -> {
                if (headerValue != null) {
                    canUseHeaderValue = false
                } else {
                    headerValue = value
                }
            }
            name.equals("Pragma", ignoreCase = true) -> {
                canUseHeaderValue = false
            }
            else -> continue
        }

        val len = value.length
        var pos = 0
        while (pos < len) {
            var tokenStart = pos
            var tokenEnd = value.indexOfAny(charArrayOf('=', ',', ';'), tokenStart)
            if (tokenEnd == -1) tokenEnd = value.length
            val directiveName = value.substring(tokenStart, tokenEnd).trim()
            val directiveValue: String?
            if (tokenEnd == value.length || value[tokenEnd] == ',' || value[tokenEnd] == ';') {
                tokenStart = tokenEnd + 1
                directiveValue = null
            } else {
                // skip spaces and tabs after '='
                var valueStart = tokenEnd + 1
                while (valueStart < value.length && (value[valueStart] == ' ' || value[valueStart] == '\t')) {
                    valueStart++
                }
                if (valueStart < value.length && value[valueStart] == '"') {
                    val valueEnd = value.indexOf('"', valueStart + 1)
                    directiveValue = value.substring(valueStart + 1, valueEnd)
                    tokenStart = valueEnd + 1
                } else {
                    var end = value.indexOfAny(charArrayOf(',', ';'), valueStart)
                    if (end == -1) end = value.length
                    directiveValue = value.substring(valueStart, end).trim()
                    // The ',' or ';' stays at pos. The next pass reads an empty name there, which
                    // matches nothing, and steps over it.
                    tokenStart = end
                }
            }
            pos = tokenStart

            when {
                directiveName.equals("no-cache", ignoreCase = true) -> noCache = true
                directiveName.equals("no-store", ignoreCase = true) -> noStore = true
                directiveName.equals("max-age", ignoreCase = true) -> maxAgeSeconds = directiveValue.toNonNegativeInt(-1)
                directiveName.equals("s-maxage", ignoreCase = true) -> sMaxAgeSeconds = directiveValue.toNonNegativeInt(-1)
                directiveName.equals("private", ignoreCase = true) -> isPrivate = true
                directiveName.equals("public", ignoreCase = true) -> isPublic = true
                directiveName.equals("must-revalidate", ignoreCase = true) -> mustRevalidate = true
                // A bare max-stale means any staleness is accepted, so its default is
                // Int.MAX_VALUE. The other numeric directives fall back to -1.
                directiveName.equals("max-stale", ignoreCase = true) -> maxStaleSeconds = directiveValue.toNonNegativeInt(Int.MAX_VALUE)
                directiveName.equals("min-fresh", ignoreCase = true) -> minFreshSeconds = directiveValue.toNonNegativeInt(-1)
                directiveName.equals("only-if-cached", ignoreCase = true) -> onlyIfCached = true
                directiveName.equals("no-transform", ignoreCase = true) -> noTransform = true
                directiveName.equals("immutable", ignoreCase = true) -> immutable = true
            }
        }
    }
    return CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, if (canUseHeaderValue) headerValue else null)
}

fun setLightStatusBars(window: Window, isLight: Boolean) {
    if (SDK_INT >= 35) {
        WindowApiImpl.applyApi35(window, isLight)
    } else if (SDK_INT >= 30) {
        WindowApiImpl.applyApi30(window, isLight)
    } else {
        val decorView = window.decorView
        val visibility = decorView.systemUiVisibility
        // layout-stable, layout-hide-navigation and layout-fullscreen flags
        decorView.systemUiVisibility = if (isLight) {
            visibility and 0x700.inv()
        } else {
            visibility or 0x700
        }
    }
}
