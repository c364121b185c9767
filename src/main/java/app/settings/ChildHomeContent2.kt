/*
 * Shows a pairing status banner, a premium entry and a lock button on one screen. It collects the
 * view model's state, starts the pairing poll keyed to that model and builds a scaffold whose
 * toolbar icon and bottom button both call onLock. The banner is picked from the loading and
 * paired flags. Billing navigation is left to the caller through onOpenBilling.
 */
@file:JvmName("ChildHomeContent2")

package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.parent.PairingViewModel
import app.parent.pollChildStatus
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.BannerStatus
import app.ui.compose.SettingsComponents
import app.ui.compose.StatusBanner

/**
 * The parent side opened on the child's own device: whether this device is linked to a parent
 * account (checked until it is), premium, and the lock that hands the device back to the child.
 * A null [viewModel] takes the route's own from Hilt.
 */
@Composable
fun ChildHomeScreen(
    onLock: () -> Unit,
    onOpenBilling: () -> Unit,
    modifier: Modifier?,
    viewModel: PairingViewModel?,
) {
    val vm = viewModel ?: hiltViewModel()
    // Each new state recomposes the banner, for example when polling finds the device paired.
    val status by vm.uiState.collectAsState()
    // Polls every 10 seconds until the device is paired; leaving the screen cancels it.
    LaunchedEffect(vm) { pollChildStatus(vm) }
    // A null modifier falls back to the empty Modifier.
    AppScaffold(
        title = stringResource(R.string.app_name),
        modifier = modifier ?: Modifier,
        actions = {
            IconButton(onClick = onLock) {
                // The content description lets screen readers announce the lock action.
                Icon(Icons.Rounded.Lock, contentDescription = stringResource(R.string.parent_lock))
            }
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            item {
                // The branches are checked in order, so while isLoading is set the neutral
                // checking banner shows even if isPaired is already true. With neither flag set,
                // the warning banner shows.
                when {
                    status.isLoading -> StatusBanner(
                        title = stringResource(R.string.child_home_pairing_checking),
                        status = BannerStatus.Neutral,
                    )
                    // Reached only once loading has finished and the device reports as paired.
                    status.isPaired -> StatusBanner(
                        title = stringResource(R.string.child_home_paired_title),
                        message = stringResource(R.string.child_home_paired_message),
                        status = BannerStatus.Success,
                    )
                    else -> StatusBanner(
                        title = stringResource(R.string.child_home_unpaired_title),
                        message = stringResource(R.string.child_home_unpaired_message),
                        status = BannerStatus.Warning,
                    )
                }
            }
            item {
                // The premium entry is the only row in its group, and it only forwards the click.
                SettingsComponents.settingsGroup {
                    // The star icon is decorative, so its content description is null.
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.premium_header),
                        onClick = onOpenBilling,
                        icon = { Icon(Icons.Rounded.Star, contentDescription = null) },
                    )
                }
            }
            item {
                // The full-width button calls the same onLock as the toolbar icon, so both return
                // the device to the child the same way.
                Button(onClick = onLock, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.child_home_lock))
                }
            }
        }
    }
}
