/*
 * Draws the family and devices screen from one view model's state flow: the top-level composable
 * collects the state, turns each new message into a snackbar, and remembers which device each
 * dialog is open for. The body, cards and panels get that state and the view model's methods
 * passed down, so their buttons call straight into the view model. Each recomposition finds a
 * dialog's device again by its id in the current device list, so a refresh rebinds or closes that
 * dialog. The rest are small stateless pieces: rows, figures, badges and fixed list items.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog
import app.ui.compose.ErrorState
import app.ui.components.FSAsiBadge
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import com.dramenia.hooshyarak.remote.dto.FamilySummaryDto
import kotlinx.coroutines.launch

/**
 * The family and devices screen (route settings/family): [FamilyDevicesBody] in the app's scaffold,
 * its messages as snackbars, and the dialogs its device rows open (active profile, profiles,
 * schedules, unlink).
 * [onSignIn] opens the account screen, [onUpgrade] the plans; the nav host passes no view model.
 */
@Composable
fun familyDevicesScreen(onBack: () -> Unit, onSignIn: () -> Unit, onUpgrade: () -> Unit, viewModel: FamilyDevicesViewModel?) {
    // A view model passed in is used as given; with null, as the nav host passes, Hilt builds or
    // returns the one held by the current view model store owner, so it outlives recomposition.
    val viewModel = viewModel ?: hiltViewModel<FamilyDevicesViewModel>()
    // Reading uiState.value below subscribes this composable, so each new state recomposes the
    // screen and resolves the open dialogs again.
    val uiState = viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the message: a new message cancels the snackbar coroutine still running for the
    // previous one and starts another, while a recomposition with an equal message leaves it
    // alone.
    LaunchedEffect(uiState.value.message) { showMessageSnackbar(uiState, snackbarHostState, viewModel) }
    // Tied to this composition, so a removal launched from the dialog is cancelled if the screen
    // leaves the composition first.
    val scope = rememberCoroutineScope()
    // The typed invite code, and the device each dialog is open for (null: closed).
    val code = remember { mutableStateOf("") }
    // These dialogs keep a device id, not the device, so each shows the device as the latest state
    // has it and disappears if a refresh drops that device.
    val profilesDevice = remember { mutableStateOf<String?>(null) }
    val activeProfileDevice = remember { mutableStateOf<String?>(null) }
    val scheduleDevice = remember { mutableStateOf<String?>(null) }
    // The removal dialog keeps the whole device, so it stays open even if the device leaves the
    // list meanwhile.
    val deviceToRemove = remember { mutableStateOf<FamilyDeviceDto?>(null) }
    AppScaffold(
        title = stringResource(R.string.family_devices_title),
        onBack = onBack,
        actions = {
            IconButton(onClick = viewModel::refresh) { Icon(Icons.Filled.Refresh, stringResource(R.string.family_devices_refresh_cd)) }
        },
        snackbarHostState = snackbarHostState,
    ) { padding ->
        FamilyDevicesBody(padding, onSignIn, viewModel, uiState, onUpgrade, code, profilesDevice, activeProfileDevice, scheduleDevice, deviceToRemove)
    }

    // Confirming closes the dialog first; the removal then runs with the id captured in device,
    // which is still there after deviceToRemove is cleared.
    deviceToRemove.value?.let { device ->
        ConfirmDialog(
            title = stringResource(R.string.family_device_remove_title),
            message = stringResource(R.string.family_device_remove_body),
            confirmText = stringResource(R.string.management_action_remove),
            onConfirm = {
                deviceToRemove.value = null
                scope.launch { viewModel.removeDevice(device.id) }
            },
            onDismiss = { deviceToRemove.value = null },
            destructive = true,
        )
    }
    // Example: with activeProfileDevice at "d1" and no device "d1" in the list, activeFor is null
    // and no dialog shows, but the id stays set, so the dialog comes back if "d1" reappears.
    val activeFor = uiState.value.devices.firstOrNull { it.id == activeProfileDevice.value }
    if (activeFor != null) {
        // Keyed on the device id: opening the dialog for another device starts from that device's
        // active profile, while a refresh of the same device keeps the user's pick.
        val selected = remember(activeFor.id) { mutableStateOf(activeFor.activeProfileId) }
        // The cast only widens the type argument; it is the same state object, so anything the
        // callback writes lands in activeProfileDevice. Done applies the callback to the chosen
        // profile id.
        @Suppress("UNCHECKED_CAST")
        val setActive = DeviceProfilesCallback(viewModel, activeFor, activeProfileDevice as MutableState<Any?>, 1)
        // Done stays disabled until a profile is chosen; dismissing or Cancel only clears the
        // device id.
        AlertDialog(
            onDismissRequest = { activeProfileDevice.value = null },
            title = { Text(stringResource(R.string.management_label_active_profile)) },
            text = { ActiveProfileDialogContent(activeFor, uiState.value.profiles, selected) },
            confirmButton = {
                Button(enabled = selected.value != null, onClick = { selected.value?.let(setActive) }) { Text(stringResource(R.string.family_done)) }
            },
            dismissButton = { TextButton(onClick = { activeProfileDevice.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // The profiles and schedule dialogs use the same lookup: without a matching device id nothing
    // is shown.
    uiState.value.devices.firstOrNull { it.id == profilesDevice.value }?.let { profilesDialog(it, uiState.value.profiles, viewModel, profilesDevice) }
    uiState.value.devices.firstOrNull { it.id == scheduleDevice.value }?.let { scheduleDialog(it, uiState.value, viewModel, scheduleDevice) }
}

/** The family card: its summary, members and invite, with the view model's actions. */
@Composable
fun familyCard(
    summary: FamilySummaryDto,
    uiState: FamilyDevicesUiState,
    onCreateInvite: () -> Unit,
    onRemoveMember: (String) -> Unit,
    onUpgrade: () -> Unit,
) {
    // Example: maxParentSeats 2 with 2 seats used gives seatAvailable false; maxParentSeats -1
    // gives true whatever the usage. The role match is exact, so "owner" in lower case could not
    // manage.
    Card(modifier = Modifier.fillMaxWidth()) {
        // Only the owner manages members; a free parent seat allows an invite, else more seats are offered.
        FamilyCardContent(
            summary = summary,
            canManage = summary.role == "OWNER",
            seatAvailable = summary.limits.maxParentSeats < 0 || summary.usage.parentSeats < summary.limits.maxParentSeats,
            onInviteClick = onCreateInvite,
            onJoinClick = onUpgrade,
            note = uiState.inviteCode,
            onRemoveMember = { member -> onRemoveMember(member.userId) },
        )
    }
}

/** The family card item of the list (shown once the family is loaded). */
@Composable
fun FamilyCardItem(uiState: State<FamilyDevicesUiState>, viewModel: FamilyDevicesViewModel, onUpgrade: () -> Unit) {
    // Emits nothing until the family has loaded.
    val family = uiState.value.family ?: return
    familyCard(family, uiState.value, viewModel::createInvite, viewModel::removeMember, onUpgrade)
}

/** Joining a family by an invite code. */
@Composable
fun joinFamilyCard(code: String, onCodeChange: (String) -> Unit, onJoin: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
            Text(stringResource(R.string.family_join_title), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = code,
                onValueChange = onCodeChange,
                label = { Text(stringResource(R.string.family_join_code)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Disabled for an empty or all-whitespace code; the text itself is not trimmed here.
            Button(onClick = onJoin, enabled = code.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.family_join_action)) }
        }
    }
}

/** Signed out: the sign-in card, and a note when this device is not linked either. */
@Composable
fun SignedOutPanel(thisDeviceLinked: Boolean, padding: PaddingValues, onSignIn: () -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        item(content = SignInPanelItem(signedIn = false, onSignIn = onSignIn))
        if (!thisDeviceLinked) {
            item { Card(modifier = Modifier.fillMaxWidth()) { with(CardContentLambda) { invoke() } } }
        }
    }
}

/** Signed in without a family: joining one by its invite code. */
@Composable
fun NoFamilyPanel(padding: PaddingValues, code: String, onCodeChange: (String) -> Unit, onJoin: () -> Unit) {
    // The scaffold's padding comes first, then the panel's own large spacing inside it.
    Column(modifier = Modifier.fillMaxSize().padding(padding).padding(Spacing.large)) {
        joinFamilyCard(code, onCodeChange, onJoin)
    }
}

@Composable
fun ErrorPanel(message: String, padding: PaddingValues, onRetry: () -> Unit) {
    ErrorState(message, Modifier.padding(padding), null, onRetry)
}

/** A profile's name by its id; "—" when there is none or it is unknown. */
fun childDisplayName(profileId: String?, profiles: List<ProfileDto>): String =
    profiles.firstOrNull { it.id == profileId }?.displayName ?: "\u2014"

/** A label and its value on one line. */
@Composable
fun infoRow(label: String, value: String) {
    // SpaceBetween puts the label at the start and the value at the far end of the row.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/** One of the family's figures: used of the plan's limit (a negative limit has none). */
@Composable
fun usageStat(label: String, used: Int, limit: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // Example: used 3 with limit 5 shows "3 / 5"; limit -1 shows "3"; a limit of 0 is not
        // unlimited and shows "3 / 0".
        Text(if (limit < 0) "$used" else "$used / $limit", style = MaterialTheme.typography.titleMedium)
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
    }
}

/** A family role as the user reads it; other roles are shown as they come. */
@Composable
fun String.roleLabel(): String = when (this) {
    "OWNER" -> stringResource(R.string.family_role_owner)
    "PARENT", "MEMBER" -> stringResource(R.string.family_role_parent)
    else -> this
}

/**
 * Goes through roleLabel, so "MEMBER" and "PARENT" show the same label and an unknown role its raw
 * text.
 */
@Composable
fun roleBadge(role: String) = FSAsiBadge(role.roleLabel())

/** A device's status: active in the primary colour, unlinked in the error colour, others grey. */
@Composable
fun statusBadge(status: String) {
    // An unrecognised status is shown as its raw text.
    val label = when (status) {
        "ACTIVE" -> stringResource(R.string.family_device_status_active)
        "PAIRING" -> stringResource(R.string.family_device_status_pairing)
        "STALE" -> stringResource(R.string.family_device_status_stale)
        "UNLINKED" -> stringResource(R.string.family_device_status_unlinked)
        else -> status
    }
    // PAIRING, STALE and any unknown status share the outline grey.
    val color: Color = when (status) {
        "ACTIVE" -> MaterialTheme.colorScheme.primary
        "UNLINKED" -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.outline
    }
    FSAsiBadge(label, color)
}

/** The list's fixed items and button labels. */
object FamilyDevicesSlots {
    /**
     * Each slot is a lambda created once in this object, so the same instance is passed on every
     * recomposition; its string is still read when the slot runs, so it follows the current
     * locale.
     */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.family_devices_family), style = MaterialTheme.typography.titleMedium)
    }
    val devicesHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.family_devices_list), style = MaterialTheme.typography.titleMedium)
    }
    val emptyDevicesItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.family_devices_none), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.outline)
    }
    val childSideHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.family_devices_this_device), style = MaterialTheme.typography.titleMedium)
    }
    /**
     * Button contents run in RowScope; joinButtonContent shows the add-seats label.
     */
    val removeButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.management_action_remove)) }
    val inviteButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.family_invite_action)) }
    val joinButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.family_add_seats)) }
}
