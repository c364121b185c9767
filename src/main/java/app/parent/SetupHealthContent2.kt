/*
 * Builds a setup health screen that lists every SettingItem, marks each one granted or missing
 * from the view model's incomplete set, and tops the list with an overall status banner. Missing
 * items get a button that opens the permission flow through SettingControlFactory. The view model
 * state is refreshed on each lifecycle resume, from the toolbar refresh button, and by a delayed
 * refresh after each fix request. PermissionRow holds no state and draws one entry from the values
 * the screen passes in.
 */
package app.parent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.collectAsState
import app.permission.SettingItem
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.R
import app.theme.extendedColors
import app.ui.compose.SettingsComponents

/**
 * The row has no state of its own. The granted flag picks the icon, the tint and whether a fix
 * button appears, so onClick can only be reached while the item is missing.
 */
@Composable
fun PermissionRow(item: SettingItem, granted: Boolean, onClick: () -> Unit) {
    val ctx = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(Spacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val icon = if (granted) Icons.Filled.CheckCircle else Icons.Filled.Error
        // A granted item uses the theme's extended success color. A missing one uses the scheme's
        // error color.
        val tint = if (granted) MaterialTheme.extendedColors.success else MaterialTheme.colorScheme.error
        Icon(icon, null, modifier = Modifier.size(24.dp), tint = tint)
        Spacer(Modifier.width(Spacing.medium))
        // weight(1f) lets the text column take the width left over, which keeps the icon at the
        // start and any fix button at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = when (item) {
                    SettingItem.DEVICE_ADMIN -> ctx.getString(R.string.permission_device_admin)
                    SettingItem.USAGE_ACCESS -> ctx.getString(R.string.permission_usage_access)
                    SettingItem.ACCESSIBILITY -> ctx.getString(R.string.permission_accessibility)
                    SettingItem.BATTERY_OPTIMIZATION -> ctx.getString(R.string.permission_battery)
                    SettingItem.OVERLAY -> ctx.getString(R.string.permission_overlay)
                    SettingItem.DEFAULT_HOME -> ctx.getString(R.string.permission_default_home)
                    SettingItem.NOTIFICATIONS -> ctx.getString(R.string.permission_notification_post)
                },
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = when (item) {
                    SettingItem.DEVICE_ADMIN -> ctx.getString(R.string.permission_device_admin_desc)
                    SettingItem.USAGE_ACCESS -> ctx.getString(R.string.permission_usage_access_desc)
                    SettingItem.ACCESSIBILITY -> ctx.getString(R.string.permission_accessibility_desc)
                    SettingItem.BATTERY_OPTIMIZATION -> ctx.getString(R.string.permission_battery_desc)
                    SettingItem.OVERLAY -> ctx.getString(R.string.permission_overlay_desc)
                    SettingItem.DEFAULT_HOME -> ctx.getString(R.string.permission_default_home_desc)
                    SettingItem.NOTIFICATIONS -> ctx.getString(R.string.permission_notification_post_desc)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Granted items get no button, so they can't be acted on from this row.
        if (!granted) {
            OutlinedButton(onClick = onClick) { Text(stringResource(R.string.setup_health_fix)) }
        }
    }
}

/**
 * The view model comes from Hilt by default, and its state flow is collected into Compose state so
 * the list recomposes on each emission.
 */
@Composable
fun SetupHealthScreen(onBack: () -> Unit, viewModel: SetupHealthViewModel = hiltViewModel()) {
    val state = viewModel.state.collectAsState()
    val ctx = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner, so a new owner removes the old observer before
    // adding a fresh one. Adding the observer while the owner is already resumed dispatches
    // onResume at once, which gives an initial refresh. Later resumes, such as returning from a
    // system settings screen, refresh again.
    DisposableEffect(lifecycleOwner) {
        val observer = object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) { viewModel.refresh() }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // This one set drives both the count shown in the incomplete banner and the granted flag of
    // every row.
    val incomplete = state.value.incomplete
    AppScaffold(
        title = stringResource(R.string.nav_setup_health),
        onBack = onBack,
        actions = {
            IconButton(onClick = { viewModel.refresh() }) {
                Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.setup_health_refresh_cd))
            }
        },
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            // Overall status
            when (state.value.overallStatus) {
                // Only COMPLETE and INCOMPLETE draw a banner. Any other status value falls to the
                // empty else branch and shows no banner, while the permission rows still render.
                SetupHealthOverallStatus.COMPLETE -> {
                    item {
                        Row(modifier = Modifier.fillMaxWidth().padding(Spacing.large), verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Filled.CheckCircle, null, tint = MaterialTheme.colorScheme.primary)
                            Spacer(Modifier.width(Spacing.medium))
                            Text(ctx.getString(R.string.setup_health_all_set), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
                SetupHealthOverallStatus.INCOMPLETE -> {
                    item {
                        Row(modifier = Modifier.fillMaxWidth().padding(Spacing.large), verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Filled.Error, null, tint = MaterialTheme.colorScheme.error)
                            Spacer(Modifier.width(Spacing.medium))
                            // The number of missing items is formatted into the message, so two
                            // missing settings pass 2 to the string resource.
                            Text(ctx.getString(R.string.setup_health_incomplete, incomplete.size), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
                else -> {}
            }

            // Required permissions
            item { SettingsComponents.sectionHeader(stringResource(R.string.setup_health_required)) }

            // Each enum entry gets one lazy item in declaration order, whether it is granted or
            // not.
            SettingItem.entries.forEach { setting ->
                item {
                    // An item counts as granted just when it is absent from the incomplete set. An
                    // empty set therefore marks every row granted.
                    val granted = setting !in incomplete
                    // The fix action first launches the permission request for this setting, then
                    // passes 2000 to requestRefreshAfter. The status is re-read later on top of
                    // the refresh that resuming the screen triggers.
                    PermissionRow(
                        item = setting,
                        granted = granted,
                        onClick = {
                            SettingControlFactory.requestPermission(ctx, setting)
                            viewModel.requestRefreshAfter(2000)
                        },
                    )
                }
            }
        }
    }
}
