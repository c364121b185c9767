/*
 * Holds static Android helpers and Compose screens in one companion, plus abstract comparison and
 * callback hooks for subclasses. The permission helper reports results with the platform codes, 0
 * for granted and -1 for denied, and treats POST_NOTIFICATIONS as the notification switch on
 * releases below API 33. The JSON helpers narrow a kotlinx Decoder or Encoder to its Json form or
 * fail. Parent-activity lookup reads the manifest entry first, then the legacy meta-data key, and
 * builds an Intent from the result. The three screens read state from Hilt view models as Compose
 * State and pass it, with dialog flags held in remember, to content functions that return
 * padding-taking lambdas.
 */
package app.future

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.R
import app.reports.AppUsageViewModel
import app.reports.EventsScreenContent
import app.reports.getStringResId
import app.ui.compose.AppScaffold
import app.ui.settings.EducationBannerContent
import app.ui.home.AccountViewModel
import app.ui.settings.BackupActionCallback
import app.ui.settings.DangerZoneContent
import app.ui.settings.DangerZoneEffect
import app.ui.settings.ParentSettingsViewModel
import app.ui.settings.SettingsHubScreenList
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Subclasses supply only the abstract hooks at the bottom. Every helper lives in the companion and
 * is exposed to Java as a static.
 */
public abstract class FutureSupport {
    public companion object {
        @JvmStatic
        public fun checkPermissionGranted(context: Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }
            // Before API 33 the notification permission does not exist as a runtime grant, so the
            // app's notification setting stands in for it.
            return if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 0 else -1
            } else {
                context.checkPermission(permission, Process.myPid(), Process.myUid())
            }
        }

        @JvmStatic
        public fun Decoder.requireJsonDecoder(): JsonDecoder {
            val jsonDecoder = this as? JsonDecoder
            return jsonDecoder ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ${this::class}")
        }

        @JvmStatic
        public fun Encoder.requireJsonEncoder() {
            val jsonEncoder = this as? JsonEncoder
            jsonEncoder ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ${this::class}")
        }

        @JvmStatic
        public fun getParentActivityIntent(context: Context, componentName: ComponentName): Intent? {
            val parentActivityName = getParentActivityName(context, componentName)
            if (parentActivityName == null) {
                return null
            }
            // The parent is resolved in the child's package, not the caller's.
            val componentName = ComponentName(componentName.packageName, parentActivityName)
            return if (getParentActivityName(context, componentName) == null) {
                Intent.makeMainActivity(componentName)
            } else Intent().setComponent(componentName)
        }

        @JvmStatic
        public fun getParentActivityName(context: Context, componentName: ComponentName): String? {
            val activityInfo = context.packageManager.getActivityInfo(
                componentName,
                if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072
            )
            // The manifest's parentActivityName attribute wins over the meta-data fallback.
            activityInfo.parentActivityName?.let { parentActivityName ->
                return parentActivityName
            }
            val metaData = activityInfo.metaData
            val parentActivityName2 = metaData?.getString("android.support.PARENT_ACTIVITY")
            if (parentActivityName2 == null) {
                return null
            }
            // A relative name is prefixed with the calling context's package. For example, package
            // "app" and value ".Home" become "app.Home". Names without a leading dot are returned
            // unchanged.
            return if (parentActivityName2[0] == '.') context.packageName + parentActivityName2 else parentActivityName2
        }

        @Composable
        @JvmStatic
        public fun DangerZoneScreen(
            onBack: () -> Unit,
            viewModel: ParentSettingsViewModel = viewModel()
        ) {
            val currentMode = viewModel.modeFlow.collectAsState()
            val uiState = viewModel.uiStateFlow.collectAsState()
            val showResetProgressDialog = remember { mutableStateOf(false) }
            val showResetUsageDialog = remember { mutableStateOf(false) }
            val showQuitDialog = remember { mutableStateOf(false) }
            val snackbarHostState = remember { SnackbarHostState() }
            // Read during composition because stringResource is composable and cannot be called
            // inside the effect's coroutine.
            val message = stringResource(R.string.settings_delete_account_failed)
            val errorAccountDelete = uiState.value.accountDeleteFailed
            // Keyed on the failure value, so the effect restarts whenever accountDeleteFailed
            // changes and not on every recomposition.
            LaunchedEffect(errorAccountDelete) {

                DangerZoneEffect(
                    snackbarHostState = snackbarHostState,
                    errorMessage = message,
                    viewModel = viewModel,
                    uiState = uiState
                )

            }
            val title = stringResource(R.string.settings_danger_zone)
            AppScaffold(
                title = title,
                onBack = onBack,
                snackbarHostState = snackbarHostState,
                content = { padding ->
                    DangerZoneContent(
                        showResetProgressDialog,
                        showQuitDialog,
                        showResetUsageDialog,
                        uiState,
                        currentMode
                    )(padding)
                })
            if (showResetProgressDialog.value) {
                val title = stringResource(R.string.settings_delete_account_title)
                val body = stringResource(R.string.danger_quit_warning)
                val confirm = stringResource(R.string.danger_quit_continue)
                val cancel = stringResource(R.string.danger_quit_cancel)
                // This dialog, shown by showResetProgressDialog, uses the delete-account title
                // with the quit warning and continue texts. Its callback receives code 0 and the
                // flag it should clear.
                EducationBannerContent(
                    title = title,
                    body = body,
                    confirm = confirm,
                    onConfirm = BackupActionCallback(viewModel, showResetProgressDialog, 0),
                    cancel = cancel,
                    onDismiss = { showResetProgressDialog.value = false },
                    dismissOnOutsideTouch = true
                )
            }
            if (showQuitDialog.value) {
                val title = stringResource(R.string.settings_logout_request)
                val body = stringResource(R.string.settings_delete_account_description)
                val confirm = stringResource(R.string.common_confirm)
                val cancel = stringResource(R.string.common_cancel)
                // Uses code 1 with the quit flag. It pairs the logout-request title with the
                // delete-account description.
                EducationBannerContent(
                    title = title,
                    body = body,
                    confirm = confirm,
                    onConfirm = BackupActionCallback(viewModel, showQuitDialog, 1),
                    cancel = cancel,
                    onDismiss = { showQuitDialog.value = false },
                    dismissOnOutsideTouch = true
                )
            }
            if (showResetUsageDialog.value) {
                val title = stringResource(R.string.settings_logout_title)
                val body = stringResource(R.string.settings_logout_description)
                val confirm = stringResource(R.string.settings_logout_confirm)
                // No cancel text or outside-touch setting is passed, so EducationBannerContent's
                // defaults apply. The callback receives code 2.
                EducationBannerContent(
                    title = title,
                    body = body,
                    confirm = confirm,
                    onConfirm = BackupActionCallback(viewModel, showResetUsageDialog, 2),
                    onDismiss = { showResetUsageDialog.value = false })
            }
        }

        @Composable
        @JvmStatic
        public fun EventsScreen(
            onBack: () -> Unit,
            viewModel: AppUsageViewModel = viewModel()
        ) {
            val state by viewModel.uiStateHolder.collectAsState()
            // Distinct (package, label) pairs taken from all range events.
            val allRangeEvents = state.allRangeEvents
            val apps = remember(allRangeEvents) {
                // Events without a package are dropped, and a missing label falls back to the
                // package name. distinctBy keeps the first pair seen. For example, [(a,"A"),
                // (a,null), (b,null)] becomes [(a,"A"), (b,"b")].
                allRangeEvents
                    .mapNotNull { e -> e.packageName?.let { pkg -> Pair(pkg, e.appLabel ?: pkg) } }
                    .distinctBy { it.first }
            }
            // Narrow the range events to the selected app, if any.
            val allRangeEventsForFilter = state.allRangeEvents
            val packageNameFilter = state.selectedEventAppFilter
            val filteredEvents = remember(allRangeEventsForFilter, packageNameFilter) {
                // A null filter means no app is selected, and every range event is shown.
                if (packageNameFilter != null) {
                    allRangeEventsForFilter.filter { it.packageName == packageNameFilter }
                } else {
                    allRangeEventsForFilter
                }
            }
            AppScaffold(
                title = stringResource(R.string.events_title),
                subtitle = stringResource(getStringResId(state.range)),
                onBack = onBack
            ) { _ ->
                EventsScreenContent(
                    filteredEvents,
                    viewModel,
                    apps,
                    state
                )
            }
        }

        @Composable
        @JvmStatic
        public fun HubIcon(icon: ImageVector, tint: Color = MaterialTheme.colorScheme.primary) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(imageVector = icon, contentDescription = null, tint = tint)
        }

        @Composable
        @JvmStatic
        public fun SettingsHubScreen(
            onOpenAppearance: () -> Unit,
            onOpenBehaviour: () -> Unit,
            onOpenSecurity: () -> Unit,
            onOpenServer: () -> Unit,
            onOpenProfiles: () -> Unit,
            onOpenFamily: () -> Unit,
            onOpenBackup: () -> Unit,
            onOpenBilling: () -> Unit,
            onOpenAccount: () -> Unit,
            onOpenAbout: () -> Unit,
            onOpenFeedback: () -> Unit,
            onOpenAdminFeedback: () -> Unit,
            onOpenDanger: () -> Unit,
            viewModel: ParentSettingsViewModel = viewModel(),
            accountViewModel: AccountViewModel = viewModel()
        ) {
            val uiState = viewModel.uiStateFlow.collectAsState()
            // Reading .value here subscribes this composable to uiState, so the premium flag stays
            // current. The full State is still passed on as well.
            val hasPremium = uiState.value.entitlements.hasPremium
            val loggedInState = accountViewModel.loggedIn.collectAsState()
            val title = stringResource(R.string.screen_settings)
            // The list function returns a lambda that receives the scaffold padding. Every
            // navigation callback is passed through unchanged.
            AppScaffold(title = title, content = {
                SettingsHubScreenList(
                    onOpenAdminFeedback = onOpenAdminFeedback,
                    onOpenProfiles = onOpenProfiles,
                    onOpenFamily = onOpenFamily,
                    onOpenSecurity = onOpenSecurity,
                    onOpenAppearance = onOpenAppearance,
                    onOpenBehaviour = onOpenBehaviour,
                    onOpenBilling = onOpenBilling,
                    onOpenServer = onOpenServer,
                    onOpenBackup = onOpenBackup,
                    onOpenDanger = onOpenDanger,
                    onOpenFeedback = onOpenFeedback,
                    onOpenAbout = onOpenAbout,
                    uiState = uiState,
                    loggedInState = loggedInState,
                    hasPremium = hasPremium,
                    onOpenAccount = onOpenAccount
                )(it)
            })
        }

        /**
         * These three constants are all 0, so they cannot be told apart by value.
         */
        public const val MODE_NONE: Int = 0

        public const val FLAG_NONE: Int = 0

        public const val STATE_NONE: Int = 0
    }

    /**
     * The parameters use private aliases of Any, so the compiler accepts any object.
     * Implementations must check the types they expect themselves.
     */
    public abstract fun isSameItem(
        oldList: AppsListItems,
        oldItemPosition: ColorFilterHolder,
        newItemPosition: ColorFilterHolder
    ): Boolean

    public abstract fun isSameValue(
        oldList: AppsListItems,
        oldItemPosition: Any?,
        newItemPosition: Any?
    ): Boolean

    public abstract fun isSameRecord(
        lastItem: AppsListItems,
        oldItemPosition: AgeFilter,
        newItemPosition: AgeFilter
    ): Boolean

    /**
     * Takes both positions as Any-typed values, with no ordering enforced by the signature.
     */
    public abstract fun onItemMoved(fromPriority: AgeFilter, toPriority: AgeFilter)

    /**
     * Receives the thread to associate with the given value. Which thread that is rests with the
     * caller.
     */
    public abstract fun onThreadBound(viewHolder: AgeFilter, thread: Thread)
}

// concurrent-futures' AbstractResolvableFuture, its Listener and its Waiter, which the library
// keeps package-private: the atomic helper above names them only as values.
private typealias AppsListItems = Any
/**
 * Both this alias and the next resolve to Any as well, so swapping arguments between them is never
 * a compile error.
 */
private typealias ColorFilterHolder = Any
private typealias AgeFilter = Any
