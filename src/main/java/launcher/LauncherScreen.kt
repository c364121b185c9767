/*
 * Draws the launcher home screen in Compose: a top bar, status banners and a grid of app tiles
 * built from AppLimitsViewModel's UI state, styled by the current theme. Data flows one way: the
 * screen collects both view models' state flows, and user actions such as tile taps, theme picks
 * and default-launcher requests go back as calls on the view models. Screen-local flags track
 * whether a block dialog or the theme picker is open. A blocked tile tap yields a Blocked value,
 * which BlockDialog turns into text through blockMessage. The LauncherScreen class wraps the
 * composable with the themed background, status bar appearance and safe-drawing insets, and
 * exposes it as a content lambda.
 */
package launcher

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Context
import app.R
import app.dispatch.AppUpdateHost
import app.launcher.theme.LauncherTheme
import app.theme.ThemeAssets.ThemeBackground
import app.model2.BlockReason
import app.theme.ThemeProvider
import app.theme.rememberThemeSoundPlayer
import app.util2.AppHelpers

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The main launcher screen. It re-reads both view models' state on every recomposition and keeps
 * only UI flags, such as the open block dialog and the theme picker's visibility, in remembered
 * local state, so those flags survive recomposition but not leaving the composition.
 */
@Composable
fun LauncherScreen(
    viewModel: AppLimitsViewModel = viewModel(),
    themeViewModel: LauncherThemeViewModel
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val themeState by themeViewModel.uiState.collectAsState()
    val theme = ThemeProvider.LocalTheme.current

    val soundPlayer = rememberThemeSoundPlayer()

    val context = LocalContext.current
    val isCompact = AppHelpers.isCompactHeight()
    var activeBlock by remember { mutableStateOf<Blocked?>(null) }
    var showThemePicker by remember { mutableStateOf(false) }
    // Tap feedback plays only when soundsEnabled is exactly true, so a null setting counts as off.
    // A theme without a sounds block falls back to volume 0.6.
    val playClick: () -> Unit = {
        if (state.soundsEnabled == true) soundPlayer.play(theme.sounds?.tap, theme.sounds?.volume ?: 0.6f)
    }
    // Preloads the current theme's tap sound. The effect restarts whenever the theme id or the
    // sound setting changes, so switching themes loads the new sound before the next tap.
    LaunchedEffect(theme.themeId, state.soundsEnabled) {
        if (state.soundsEnabled == true) {
            soundPlayer.load(theme.sounds?.tap)
        }
    }
    // When the picker opens with sounds on, this loads every listed theme's tap sound so onSelect
    // can play the picked one. It is keyed only on the picker flag and the sound setting, so
    // themes that arrive while the picker is already open are not loaded until one of those keys
    // changes.
    LaunchedEffect(showThemePicker, state.soundsEnabled) {
        if (showThemePicker && state.soundsEnabled == true) {
            themeState.themes.forEach { soundPlayer.load(it.sounds?.tap) }
        }
    }
    // Refresh themes when the profile changes
    LaunchedEffect(state.profileId) { themeViewModel.refresh(state.profileId) }
    // Refresh on every resume
    val lifecycleOwner = LocalLifecycleOwner.current
    // repeatOnLifecycle runs the block each time the owner reaches RESUMED and cancels it when the
    // owner drops below that state, so refreshOnResume is called once per resume rather than once
    // per composition.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.refreshOnResume()
        }
    }
    // Back presses are consumed on the launcher
    BackHandler {}
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The result callback ignores the result code and always re-checks whether this app is the
        // default launcher, because the user may leave the system chooser either way.
        val defaultLauncherRequest = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { viewModel.refreshDefaultLauncherState() }

        launcherTopBar(
            state.profileId,
            state.profileName,
            state.profileAvatarKey,
            state.profileCustomPhotoUri,
            state.profileGender,
            isCompact,
            onTheme = {
                playClick()
                showThemePicker = true
            },
            onParentEntry = { openDeviceSettings(context) }
        )

        if (!state.isDefaultLauncher) {
            DefaultLauncherWarningBanner(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                onOpenFlow = { viewModel.startDefaultLauncherFlow(context, defaultLauncherRequest) }
            )
        }

        // Bedtime lockdown banner, shown above the apps grid.
        if (state.bedtimeActive) {
            BedtimeBanner(
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        // A null educationRequiredMinutes means no requirement, so the banner is left out
        // entirely.
        state.educationRequiredMinutes?.let { required ->
            EducationRequiredBanner(
                requiredMinutes = required,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
            )
        }

        // Loading takes precedence: an empty item list is reported as EmptyState only after
        // loading has finished.
        if (state.loading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (state.items.isEmpty()) {
            EmptyState()
        } else {
            AppsGrid(
                items = state.items,
                showRemainingTime = state.showRemainingTime,
                onAppClick = { item ->
                    playClick()
                    // A blocked item opens the block dialog
                    viewModel.onItemClick(item)?.let { activeBlock = it }
                }
            )
        }
    }

    // The dialog stays on screen for as long as activeBlock is non-null. Dismissing it resets the
    // flag, and the next blocked tap sets it again.
    activeBlock?.let { blkData ->
        BlockDialog(
            data = blkData,
            onDismiss = { activeBlock = null }
        )
    }
    if (showThemePicker) {
        showThemePicker(
            themes = themeState.themes,
            selectedKey = themeState.selectedId,
            rankLimit = themeState.planTierRank,
            onSelect = { picked ->
                themeViewModel.selectTheme(picked.themeId)
                if (state.soundsEnabled == true) soundPlayer.play(picked.sounds?.tap, picked.sounds?.volume ?: 0.6f)
            },
            onDismiss = { showThemePicker = false }
        )
    }
    // A non-null lockedTheme means the user picked a theme above their plan. If tierBadgeRes has
    // no string for the tier key, the dialog shows the raw key instead. Both the confirm button
    // and dismissal clear the locked theme, which closes the dialog.
    themeState.lockedTheme?.let { locked ->
        val tier = AppHelpers.tierBadgeRes(locked.tier.key)
        val tierLabel = if (tier != null) {
            stringResource(tier)
        } else {
            locked.tier.key
        }
        AlertDialog(
            onDismissRequest = { themeViewModel.clearLockedTheme() },
            confirmButton = {
                TextButton(onClick = { themeViewModel.clearLockedTheme() }) {
                    Text(stringResource(R.string.okay))
                }
            },
            title = { Text(stringResource(R.string.theme_locked_title)) },
            text = { Text(stringResource(R.string.theme_locked_msg, tierLabel)) }
        )
    }
}

/**
 * An error-colored banner shown while this app is not the default launcher. The text takes the
 * remaining row width through weight(1f), so the button stays at the end; the button hands the
 * whole flow to the caller.
 */
@Composable
fun DefaultLauncherWarningBanner(
    modifier: Modifier,
    onOpenFlow: () -> Unit
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.errorContainer
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.launcher_not_default_warning),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onErrorContainer
            )
            Button(onClick = onOpenFlow) {
                Text(stringResource(R.string.launcher_set_default))
            }
        }
    }
}

/**
 * Shows how many education minutes are still required. requiredMinutes both picks the plural form
 * and fills the format argument, so 1 and 5 can read differently, for example "1 minute" versus "5
 * minutes".
 */
@Composable
fun EducationRequiredBanner(requiredMinutes: Int, modifier: Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.secondaryContainer
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("🎯", fontSize = 24.sp)
            // A Spacer with zero height and 8dp end padding takes up 8dp of width, which separates
            // the emoji from the text.
            Spacer(Modifier.height(0.dp).then(Modifier.padding(end = 8.dp)))
            Text(
                text = pluralStringResource(R.plurals.edu_required_banner, requiredMinutes, requiredMinutes),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
    }
}

/**
 * A full-width banner shown while bedtime lockdown is active. The bottom padding sits inside the
 * caller's modifier chain, so it adds to whatever horizontal padding the caller passes.
 */
@Composable
fun BedtimeBanner(modifier: Modifier) {
    // Neutral primary container rather than errorContainer.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.primaryContainer
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("🌙", fontSize = 24.sp)
            Spacer(Modifier.height(0.dp).then(Modifier.padding(end = 8.dp)))
            Text(
                text = stringResource(R.string.bedtime_lockdown_message),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}

/**
 * The placeholder shown when loading has finished with no app items. It centers an icon and two
 * lines of text in the available space.
 */
@Composable
fun EmptyState() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Filled.Apps,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.primary
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.no_apps_found),
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.sync_to_load_apps),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The tile grid, drawn over an optional rounded panel whose color and corner radius come from the
 * theme.
 */
@Composable
fun AppsGrid(
    items: List<LauncherAppItem>,
    showRemainingTime: Boolean,
    onAppClick: (LauncherAppItem) -> Unit
) {
    val isCompact = AppHelpers.isCompactHeight()
    val theme = ThemeProvider.LocalTheme.current
    // An unparseable or missing gridPanel color falls back to Transparent.
    val bgColor = ThemeProvider.parseColorOr(
        Color.Transparent, theme.colors.gridPanel
    )
    val bgShape = RoundedCornerShape(theme.colors.gridPanelCornerDp.dp)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = if (isCompact) 2.dp else 6.dp)
    ) {
        // A fully transparent panel color skips the background box entirely.
        if (bgColor.alpha > 0f) {
            Box(modifier = Modifier
                .matchParentSize()
                .background(bgColor, bgShape))
        }
        // Adaptive columns fit as many cells of at least the minimum width as the space allows.
        // For example, on a 360dp-wide screen, 8dp outer padding and 10dp content padding on each
        // side leave 324dp. With 8dp spacing that gives floor((324+8)/(104+8)) = 2 columns
        // normally, and floor(332/96) = 3 on compact heights.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(if (isCompact) 88.dp else 104.dp),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = if (isCompact) 4.dp else 12.dp),
            verticalArrangement = Arrangement.spacedBy(if (isCompact) 2.dp else 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
        // Keys must be unique within the grid, so each packageName may appear only once in items.
        // The key also keeps tile state tied to its app when the list reorders.
        items(items, key = { it.packageName }) { item ->
                AppTile(
                    item = item,
                    showRemaining = showRemainingTime,
                    onClick = { onAppClick(item) }
                )
        }
        }
    }
}

/**
 * Maps a block reason to user-facing text. Because the when is the return value, it must cover
 * every BlockReason, so adding a reason means adding a branch here. Only BEDTIME and
 * OUTSIDE_WINDOW use blockUntilMs.
 */
@Composable
fun blockMessage(reason: BlockReason, blockUntilMs: Long?): String {
    val context = LocalContext.current
    // The locale and zone are remembered once per composition, so they stay fixed until this
    // composable leaves the composition.
    val locale = remember { context.resources.configuration.locales[0] }
    val systemTz = remember { ZoneId.systemDefault() }

    return when (reason) {
        BlockReason.BEDTIME, BlockReason.OUTSIDE_WINDOW -> {
            val timeStr = blockUntilMs?.let { ms ->
                val nowMs = System.currentTimeMillis()
                val target = Instant.ofEpochMilli(ms).atZone(systemTz)
                val today = Instant.ofEpochMilli(nowMs).atZone(systemTz).toLocalDate()
                // Compares calendar dates in the system zone. An unblock time at 21:30 today shows
                // as "21:30", while 07:00 tomorrow adds a localized weekday, for example "Tue
                // 07:00". A null blockUntilMs falls through to the generic blocked text.
                if (target.toLocalDate() == today) {
                    DateTimeFormatter.ofPattern("HH:mm").format(
                        Instant.ofEpochMilli(ms).atZone(systemTz)
                    )
                } else {
                    DateTimeFormatter.ofPattern("EEE HH:mm", locale)
                        .format(target)
                }
            }
            if (timeStr != null) stringResource(R.string.launcher_activate_time, timeStr)
            else stringResource(R.string.blocked_default)
        }
        // The day's total limit and an app's own limit show the same text.
        BlockReason.DAILY_LIMIT_REACHED, BlockReason.TOTAL_LIMIT_REACHED -> stringResource(R.string.error_oc_out_of_allocation)
        BlockReason.EDUCATION_REQUIRED -> stringResource(R.string.error_oc_insufficient_category)
        BlockReason.BREAK -> stringResource(R.string.error_oc_cooldown_active)
        BlockReason.LOCKED_BY_PARENT -> stringResource(R.string.locked_message)
        BlockReason.NOT_APPROVED -> stringResource(R.string.blocked_default)
        // The block overlay's own reasons, which the launcher's policy check does not give.
        BlockReason.QUOTA_EXHAUSTED, BlockReason.ACTIVE_TIME_LIMIT -> stringResource(R.string.error_oc_out_of_allocation)
        BlockReason.NONE, BlockReason.APP_LOCKED, BlockReason.NO_INTERNET_WITHOUT_VPN,
        BlockReason.APP_PERMANENTLY_UNBLOCKED -> stringResource(R.string.blocked_default)
    }
}

/**
 * An alert showing why an app is blocked. The message is computed from the reason and the
 * next-available time before the dialog is built, and the confirm button and outside dismissal
 * both call onDismiss.
 */
@Composable
fun BlockDialog(
    data: Blocked,
    onDismiss: () -> Unit
) {
    val time = data.nextAvailableEpochMs
    val msg = blockMessage(data.reason, time)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.okay))
            }
        },
        icon = {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null
            )
        },
        title = {
            Text(
                text = stringResource(R.string.app_blocked),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.error
            )
        },
        text = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = msg,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

/** The parent button: the app's own start screen, where the PIN is asked before the parent's screens. */
internal fun openDeviceSettings(context: Context) {
    // If this package has no launch intent, the function returns without doing anything.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    // runCatching swallows any failure to start the activity, so a failed start leaves the user on
    // the launcher without an error.
    runCatching { context.startActivity(intent) }
}

/**
 * Hosts the launcher composable inside the theme's full-screen background. It passes the theme's
 * dark flag to StatusBarAppearanceEffect and forwards the theme view model so the screen can read
 * and change the theme.
 */
internal class LauncherScreen(
    private val theme: LauncherTheme,
    private val callbacks: LauncherThemeViewModel
) {
    @Composable
    fun Content() {
        StatusBarAppearanceEffect(LocalView.current, theme.isDark)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Themed background drawn behind the launcher content
            ThemeBackground(theme, Modifier.fillMaxSize())
            Box(
                modifier = Modifier.fillMaxSize().safeDrawingPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                LauncherScreen(themeViewModel = callbacks)
            }
        }

        AppUpdateHost()
    }

    /** [Content] as the composable lambda that the activity's content (LauncherLambdas) hosts. */
    val content: @Composable () -> Unit get() = { Content() }
}
