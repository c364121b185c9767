/*
 * Draws the app's root screen inside the app theme, choosing light or dark from the theme setting
 * held by a second Hilt view model. MainRoot collects that setting as lifecycle-aware state and
 * turns it into a dark flag. It passes the flag to ListItemContent, which wraps
 * ComposeContentLambda given the root view model and the parent callback. The two file annotations
 * compile this file's top-level functions into the CommonUtils facade class, which other files
 * marked the same way may join.
 */
@file:JvmName("CommonUtils")
@file:JvmMultifileClass

package app.util

import app.ui.main.MainRootContent as ComposeContentLambda
import app.ui.main.MainRootViewModel
import app.model2.GlobalRules
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Theme
import app.ui.theme.ThemeSectionViewModel as ThemeOwnerViewModel
import app.theme.AppTheme as ListItemContent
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

/**
 * viewModel defaults to the instance Hilt scopes to the current view model store owner. A caller
 * that passes its own replaces it all the way down to ComposeContentLambda. parent is handed on
 * unchanged.
 */
@Composable
fun MainRoot(parent: () -> Unit, viewModel: MainRootViewModel = hiltViewModel()) {
    val themeViewModel = hiltViewModel<ThemeOwnerViewModel>()
    // This is collected with the lifecycle, so the value updates only while the owner is at least
    // started. Each new theme recomposes MainRoot and picks isDarkTheme again.
    val theme = themeViewModel.theme.collectAsStateWithLifecycle().value
    // SYSTEM follows the device setting and recomposes when it changes.
    val isDarkTheme = when (theme) {
        // LIGHT and DARK fix the flag whatever the device setting is. As an expression, this when
        // must cover every Theme constant, so adding a constant stops this from compiling until it
        // gets a branch.
        Theme.LIGHT -> false
        Theme.DARK -> true
        Theme.SYSTEM -> isSystemInDarkTheme()
    }

    // ListItemContent is the imported alias of AppTheme. The dark flag chosen above is the only
    // argument it gets here, and all of ComposeContentLambda draws inside it.
    ListItemContent(isDarkTheme = isDarkTheme) {
        // ComposeContentLambda is the imported alias of MainRootContent. It gets the same
        // viewModel that MainRoot received, not the theme view model.
        ComposeContentLambda(viewModel, parent)
    }
}
