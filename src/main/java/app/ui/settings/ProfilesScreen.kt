/*
 * Shows the profile list with add, edit, delete and switch actions, all driven by a
 * ProfileViewModel whose uiState is collected on each composition. ProfilesScreen reads profiles,
 * maxProfiles, limitReached and error from that state. It keeps only local UI flags: whether the
 * add dialog is open, the id being edited and the profile awaiting delete confirmation.
 * ProfileEditDialog gathers name, kind, age group, avatar and photo into its own state and hands
 * them back through one onSave callback, which the screen routes to addProfile or saveProfile.
 * ProfileRow renders one entry and reports edit, switch and delete through callbacks, and the
 * extension properties below map Profile fields onto the names these screens use.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.R
import ui.parent.billing.PremiumRequiredDialog as FeatureLockedDialog
import ui.parent.billing.BreakMode as PremiumFeature
import app.model2.Profile
import app.ui.avatar.ProfileAvatars
import app.ui.components.FSAsiBadge
import app.ui.components.FSAsiCard
import app.ui.components.FSAsiDialog
import app.ui.components.FSAsiFilterChip
import app.ui.components.FSAsiLazyRow
import app.ui.components.FSAsiScreen
import app.ui.theme.Sizes
import app.theme2.Spacing
import kotlinx.coroutines.launch

@Composable
@JvmName("profilesScreen")
fun ProfilesScreen(
  onBack: () -> Unit,
  onOpenBilling: () -> Unit,
  vm: ProfileViewModel = viewModel(),
) {
  // Collected as Compose state, so every emission of uiState recomposes the screen with fresh
  // profiles, limits and error.
  val state by vm.uiState.collectAsState()
  val snackbar = remember { SnackbarHostState() }
  // Saveable, so an open add dialog survives configuration changes.
  var showAdd by rememberSaveable { mutableStateOf(false) }
  // Holds only the id, which fits in saved state; the profile itself is looked up in the current
  // list on every composition.
  var editing by rememberSaveable { mutableStateOf<Long?>(null) }
  // If the edited profile is no longer in the list, for instance after a delete, this is null and
  // the edit dialog stops being shown.
  val editProfile = editing?.let { id -> state.profiles.firstOrNull { it.id == id } }
  // Kept with plain remember, so a pending delete confirmation is dropped if the screen is
  // recreated.
  var deleting by remember { mutableStateOf<Profile?>(null) }

  if (state.limitReached) {
    // The tier that would allow one more profile
    val count = state.profiles.size + 1
    // No profiles gives count 1 and "free", one profile gives 2 and "silver", two give 3 and
    // "gold", and three or more give "platinum".
    val tier = when {
      count <= 1 -> "free"
      count <= 2 -> "silver"
      count <= 3 -> "gold"
      else -> "platinum"
    }
    val message = stringResource(R.string.profiles_limit_message, state.maxProfiles)
    // The dialog gets vm::clearLimit as its dismiss handler, so closing it goes back through the
    // view model rather than through a local flag.
    FeatureLockedDialog(PremiumFeature.EXTRA_PROFILES, onOpenBilling, vm::clearLimit, tier, message)
  }

  // Resolved here because stringResource is composable and cannot be called inside the
  // LaunchedEffect coroutine.
  val errorMessage = stringResource(R.string.profile_error)
  // With maxProfiles 3 and three profiles this is false, so both add controls call showLimit
  // instead of opening the add dialog.
  val canAdd = state.profiles.size < state.maxProfiles

  // Keyed on the error value, so the effect restarts each time it changes; comparing with true
  // also skips null.
  LaunchedEffect(state.error) {
    if (state.error == true) {
      snackbar.showSnackbar(errorMessage)
      // showSnackbar suspends until the snackbar is gone, so the error is cleared only after it
      // has been shown.
      vm.clearError()
    }
  }

  FSAsiScreen(
    title = stringResource(R.string.profiles_title),
    onBack = onBack,
    trailing = {
      IconButton(onClick = { if (canAdd) showAdd = true else vm.showLimit() }) {
        Icon(Icons.Filled.Add, contentDescription = null)
      }
    },
    snackbarHostState = snackbar,
  ) {
    FSAsiCard {
      Text(stringResource(R.string.profiles_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.ExtraBold)
      Text(stringResource(R.string.profiles_limits_title), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)

      Spacer(Modifier.height(Spacing.large))

      if (state.profiles.isEmpty()) {
        Text(stringResource(R.string.profiles_empty), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.profiles_empty_hint), style = MaterialTheme.typography.bodyMedium)
      } else {
        // Each row's callbacks capture their own p, so edit stores that id, delete stores that
        // profile and a row tap switches to it.
        state.profiles.forEach { p ->
          ProfileRow(
            profile = p,
            onEdit = { editing = p.id },
            onSwitch = { vm.switchActiveProfile(p.id) },
            onDelete = { deleting = p },
          )
          Spacer(Modifier.height(Spacing.small))
        }
      }

      Spacer(Modifier.height(Spacing.large))

      Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
        // Stays enabled even at the limit so the tap can route to showLimit; only its label
        // changes to the upgrade call to action.
        Button(
          onClick = { if (canAdd) showAdd = true else vm.showLimit() },
          enabled = true,
        ) {
          Text(if (canAdd) stringResource(R.string.profile_add) else stringResource(R.string.billing_upgrade_cta))
        }
      }

      if (!canAdd) {
        Spacer(Modifier.height(Spacing.medium))
        Text(stringResource(R.string.profile_limit_reached_add_message), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
      }
    }
  }

  if (showAdd) {
    // Opens with an empty name, age group "4-6", kind BOY and the first boy avatar; passing the
    // current list with isNew true lets the dialog decide whether to offer the guardian chip.
    ProfileEditDialog(
      stringResource(R.string.profile_add),
      "",
      "4-6",
      "BOY",
      "avatar_boy_1",
      null,
      state.profiles,
      true,
      onSave = { name, ageGroup, kind, avatarKey, photo, setGuardian ->
        vm.addProfile(name, ageGroup, kind, avatarKey, photo, setGuardian)
      },
      onDismiss = { showAdd = false },
    )
  }

  if (editProfile != null) {
    val p = editProfile
    // Edit passes no existing list and isNew false, so the guardian chip is never offered here,
    // and the guardian flag from onSave is ignored.
    ProfileEditDialog(
      stringResource(R.string.profile_edit),
      p.name,
      p.ageGroup,
      p.kind,
      p.avatarKey.orEmpty(),
      p.photo,
      emptyList(),
      false,
      onSave = { name, ageGroup, kind, avatarKey, photo, _ ->
        vm.saveProfile(p, name, ageGroup, kind, avatarKey, photo)
      },
      onDismiss = { editing = null },
    )
  }

  // Copied to a local val so the null check can smart-cast it, which the delegated var deleting
  // does not allow.
  val toDelete = deleting
  if (toDelete != null) {
    // Confirming deletes first and then clears deleting, so this dialog is gone on the next
    // composition.
    FSAsiDialog(
      title = stringResource(R.string.profile_delete_title),
      message = stringResource(R.string.profile_delete_message, toDelete.name),
      confirmText = stringResource(R.string.action_delete),
      onConfirm = { vm.deleteProfile(toDelete); deleting = null },
      onDismiss = { deleting = null },
      isDestructive = true,
    )
  }
}

/**
 * Edits one profile's fields in local state and reports them once, on OK, through onSave followed
 * by onDismiss; Cancel and outside taps only call onDismiss. The initial values are read only when
 * the dialog first enters composition, because the remembered states are not keyed on them.
 */
@Composable
fun ProfileEditDialog(
  title: String,
  initialName: String,
  initialAgeGroup: String,
  initialKind: String,
  initialAvatarKey: String,
  initialPhoto: String?,
  existing: List<Profile>,
  isNew: Boolean,
  onSave: (String, String, String, String, String?, Boolean) -> Unit,
  onDismiss: () -> Unit,
) {
  var name by rememberSaveable { mutableStateOf(initialName) }
  var ageGroup by rememberSaveable { mutableStateOf(initialAgeGroup) }
  var kind by rememberSaveable { mutableStateOf(initialKind) }
  // A blank initial key falls back to the first avatar of the initial kind, so kind "GIRL" gives
  // "avatar_girl_1"; later kind changes leave the avatar as it is.
  var avatarKey by rememberSaveable { mutableStateOf(initialAvatarKey.ifBlank { "avatar_${kind.lowercase()}_1" }) }
  // Held with remember rather than rememberSaveable, so a picked photo lasts only while the dialog
  // stays composed.
  var photo by remember { mutableStateOf(initialPhoto) }
  var setGuardian by rememberSaveable { mutableStateOf(false) }
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  // GetContent returns a content uri, or null when the picker is cancelled, and in that case the
  // current photo is kept.
  val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
    if (uri != null) {
      // The copy runs in a coroutine tied to this dialog; photo changes only when the copy
      // finishes, and it becomes null if importProfilePhoto returns null.
      scope.launch { photo = importProfilePhoto(context, uri) }
    }
  }

  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = {
        onSave(name.trim(), ageGroup, kind, avatarKey, photo, setGuardian)
        onDismiss()
      }) {
        Text(stringResource(R.string.dialog_ok))
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text(stringResource(R.string.dialog_cancel))
      }
    },
    title = { Text(title) },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(Spacing.large)) {
        // Input is cut to 20 characters on every change, so a pasted 25-character name keeps its
        // first 20; the OK handler then trims surrounding spaces.
        OutlinedTextField(
          value = name,
          onValueChange = { name = it.take(20) },
          label = { Text(stringResource(R.string.profile_name_label)) },
          singleLine = true,
          modifier = Modifier.fillMaxWidth(),
        )
        // Only one guardian profile may exist
        if (isNew && existing.none { it.isGuardian }) {
          // Because isGuardian is always false, existing.none is always true and the chip shows
          // whenever isNew is true.
          FSAsiFilterChip(
            selected = setGuardian,
            onClick = { setGuardian = !setGuardian },
            label = { Text(stringResource(R.string.profile_set_guardian_label)) },
            leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
          )
          Text(stringResource(R.string.profile_set_guardian_hint), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium), verticalAlignment = Alignment.CenterVertically) {
          // kind holds the strings BOY or GIRL, matching the gender field that the kind extension
          // exposes.
          FSAsiFilterChip(
            selected = kind == "BOY",
            onClick = { kind = "BOY" },
            label = { Text(stringResource(R.string.profile_kind_boy)) },
          )
          FSAsiFilterChip(
            selected = kind == "GIRL",
            onClick = { kind = "GIRL" },
            label = { Text(stringResource(R.string.profile_kind_girl)) },
          )
        }

        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
          // The age group is one of three fixed labels, and the stored value is the same string
          // shown on the chip.
          FSAsiFilterChip(selected = ageGroup == "4-6", onClick = { ageGroup = "4-6" }, label = { Text("4-6") })
          FSAsiFilterChip(selected = ageGroup == "7-9", onClick = { ageGroup = "7-9" }, label = { Text("7-9") })
          FSAsiFilterChip(selected = ageGroup == "10+", onClick = { ageGroup = "10+" }, label = { Text("10+") })
        }

        Text(stringResource(R.string.profile_avatar_label), style = MaterialTheme.typography.labelLarge)

        // Lists every key in ProfileAvatars; the chip matching avatarKey is marked selected, and
        // tapping another one replaces it.
        FSAsiLazyRow(items = ProfileAvatars.keys.toList()) { key ->
          FSAsiFilterChip(
            selected = key == avatarKey,
            onClick = { avatarKey = key },
            label = { ProfileAvatarView(key = key, size = Sizes.avatar) },
          )
        }

        OutlinedButton(onClick = { photoPicker.launch("image/*") }) {
          Text(stringResource(R.string.profile_pick_photo))
        }
      }
    },
  )
}

/**
 * Lays out one profile: the avatar or photo, then the name and guardian badge in a weighted
 * column, then an overflow menu. Tapping the row switches to the profile, and the menu repeats
 * that action beside edit and delete.
 */
@Composable
@JvmName("profileRow")
fun ProfileRow(profile: Profile, onEdit: () -> Unit, onSwitch: () -> Unit, onDelete: () -> Unit) {
  // Local to each row, so opening one row's menu leaves the others closed.
  var menuOpen by remember { mutableStateOf(false) }
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = onSwitch)
      .padding(Spacing.medium),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    ProfileAvatarView(key = profile.avatarKey, photo = profile.photo, profileKind = profile.kind, size = Sizes.avatar)
    Spacer(Modifier.width(Spacing.small))
    // Weight 1 lets the name column take the space left between the avatar and the menu button.
    Column(Modifier.weight(1f)) {
      Text(profile.name, style = MaterialTheme.typography.titleSmall)
      if (profile.isGuardian) {
        FSAsiBadge(stringResource(R.string.profile_guardian_badge), color = MaterialTheme.colorScheme.primary)
      }
    }
    // The Box anchors the DropdownMenu to the menu button's position.
    Box {
      IconButton(onClick = { menuOpen = true }) {
        Text("...")
      }
      DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
        // Each item closes the menu before calling its callback, so the menu is already dismissed
        // when a dialog opens.
        DropdownMenuItem(text = { Text(stringResource(R.string.profile_edit)) }, leadingIcon = { Icon(Icons.Filled.Create, contentDescription = null) }, onClick = { menuOpen = false; onEdit() })
        DropdownMenuItem(text = { Text(stringResource(R.string.profile_delete_title)) }, leadingIcon = { Icon(Icons.Filled.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error) }, onClick = { menuOpen = false; onDelete() })
        DropdownMenuItem(text = { Text(stringResource(R.string.profile_switch_into)) }, leadingIcon = { Icon(Icons.Filled.NavigateNext, contentDescription = null) }, onClick = { menuOpen = false; onSwitch() })
      }
    }
  }
}

/** Copies a picked photo into the app's files; the copy's uri, or null when it failed. */
internal suspend fun importProfilePhoto(context: Context, uri: Uri): String? = ProfilePhotoCopier(context, uri).copy()

/** The profile's kind (BOY or GIRL) as the profile screens name it. */
internal val Profile.kind: String get() = gender

/** The profile's own photo, when one was picked. */
internal val Profile.photo: String? get() = customPhotoUri

/** Profiles carry no guardian flag in this app's data, so none is shown as the guardian. */
internal val Profile.isGuardian: Boolean get() = false

/** Writes [value] into a flag that the profile screens' handlers share. */
fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** The profiles route as the parent's nav host calls it; a null [vm] takes the route's own. */
@Composable
@JvmName("profilesScreen")
fun ProfilesRoute(onBack: () -> Unit, onOpenBilling: () -> Unit, vm: ProfileViewModel?) =
    ProfilesScreen(onBack, onOpenBilling, vm ?: viewModel())
