/*
 * Groups two settings screens with small helpers for JSON setup, opening a browser, image scaling
 * and callback-based futures. Both screens read their view model's state and the local context
 * during composition. They hand these to shared content inside AppScaffold, which supplies a title
 * and a back action.
 */
@file:JvmName("SettingsScreens")

package ui.parent.overrides

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.R
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import coil.size.Scale as ImageScale
import timber.log.Timber as AppLog
import app.ui.compose.AppScaffold
import app.ui.compose.currentLocale
import app.ui.settings.AboutScreenContent
import app.ui.settings.AppearanceSettingsContent
import app.ui.settings.ParentSettingsViewModel
import app.ui.settings.SettingsViewModel
import app.ui.settings.mode
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Composable
fun AboutScreen(onBack: () -> Unit, onOpenFeedback: () -> Unit, viewModel: SettingsViewModel = viewModel()) {
    // The State object is passed on rather than its value, so reading the mode is left to
    // AboutScreenContent.
    val auth = viewModel.mode.collectAsState()
    val context = LocalContext.current
    AppScaffold(title = stringResource(R.string.settings_about), onBack = onBack) {
        AboutScreenContent(auth, onOpenFeedback, context)
    }
}

@Composable
fun AppearanceSettingsScreen(onBack: () -> Unit, viewModel: ParentSettingsViewModel = viewModel()) {
    // Only the settings of the latest uiState are taken, and they are read during composition, so
    // each emission refreshes this screen.
    val map = viewModel.uiStateFlow.collectAsState().value.settings
    val context = LocalContext.current
    val locale: Locale = currentLocale()
    AppScaffold(title = stringResource(R.string.settings_appearance), onBack = onBack) {
        AppearanceSettingsContent(map, viewModel, context, locale)
    }
}

// Builds a Json instance starting from the default configuration.
fun buildJson(builderAction: JsonBuilder.() -> Unit): Json = Json(Json.Default, builderAction)

fun openUrlInBrowser(context: Context) {
    runCatching {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity. Any failure, such
        // as no activity that can handle the intent, is logged as a warning instead of crashing.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.onFailure {
        AppLog.w("")
    }
}

fun computeSizeMultiplier(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scale: ImageScale
): Double {
    // The Int operands are promoted to Double, so a zero source size yields Infinity or NaN
    // instead of throwing. For a 100x200 source into 50x50, the ratios are 0.5 and 0.25, so FILL
    // returns 0.5 to cover both sides and FIT returns 0.25 to fit inside.
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight
    return when (scale) {
        ImageScale.FILL -> max(widthPercent, heightPercent)
        ImageScale.FIT -> min(widthPercent, heightPercent)
    }
}

fun getFuture(resolver: AsyncResolver): FutureWrapper {
    // The adapter runs the resolver at once with a completer, and the returned future completes,
    // fails or cancels through that completer.
    return CallbackToFutureAdapter.getFuture(resolver)
}

// concurrent-futures' resolver and the future that getFuture hands back.
private typealias AsyncResolver = CallbackToFutureAdapter.Resolver<Any>
private typealias FutureWrapper = ListenableFuture<Any>
